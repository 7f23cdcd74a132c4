package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

/**
 * Button callback that starts Settings from the stored activity; the dialog arguments are not
 * read.
 */
final class ActivitySettingsListener implements b.a.a.l.SingleButtonCallback {
    ActivitySettingsListener(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
