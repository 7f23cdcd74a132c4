package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

final class SettingsDialogCallback2 implements b.a.a.l.SingleButtonCallback {
    final Activity activity;

    SettingsDialogCallback2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens Settings and finishes this activity, so Back from Settings skips it.
     */
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
