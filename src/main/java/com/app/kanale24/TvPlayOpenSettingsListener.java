package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

/**
 * Button callback that starts Settings from activity; the dialog and pressed button are not read.
 */
class TvPlayOpenSettingsListener implements b.a.a.l.SingleButtonCallback {
    TvPlayOpenSettingsListener(TvPlay tvPlay, Activity activity) {
        this.tvPlay = tvPlay;
        this.activity = activity;
    }

    final TvPlay tvPlay;
    final Activity activity;

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
