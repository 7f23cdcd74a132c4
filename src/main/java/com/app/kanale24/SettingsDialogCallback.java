package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

final class SettingsDialogCallback implements b.a.a.l.SingleButtonCallback {
    final Activity activity;
    SettingsDialogCallback(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        Intent intent = new Intent(activity,Settings.class);
        activity.startActivity(intent);

    }
}
