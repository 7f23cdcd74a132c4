package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

class TvPlayHdOpenSettingsCallback implements b.a.a.l.SingleButtonCallback {
    final TvPlayhdv player;
    final Activity activity;

    TvPlayHdOpenSettingsCallback(TvPlayhdv player, Activity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
