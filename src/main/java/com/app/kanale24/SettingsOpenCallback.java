package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

class SettingsOpenCallback implements b.a.a.l.SingleButtonCallback {
    final TvPlay play;
    final Activity activity;

    SettingsOpenCallback(TvPlay play, Activity activity) {
        this.play = play;
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        // Uses the stored activity, not play, to start Settings.
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
