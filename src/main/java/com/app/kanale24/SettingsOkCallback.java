package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

final class SettingsOkCallback implements b.a.a.l.SingleButtonCallback {
    final Activity activity;

    SettingsOkCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens Settings and finishes this activity, so it is not on the back stack.
     */
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
