package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

final class SettingsButtonCallback implements b.a.a.l.SingleButtonCallback {
    final Activity activity;

    SettingsButtonCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens Settings and finishes the calling activity, so Back from Settings does not return to
     * it.
     */
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
