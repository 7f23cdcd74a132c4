package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

final class ActivityOpenSettingsCallback implements b.a.a.l.SingleButtonCallback {
    final Activity activity;

    ActivityOpenSettingsCallback(Activity activity2) {
        activity = activity2;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        activity.startActivity(new Intent(activity, Settings.class));
    }
}
