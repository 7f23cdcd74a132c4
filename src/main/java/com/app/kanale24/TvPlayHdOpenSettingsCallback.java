/*
 * Material dialog button callback used by the TvPlayhdv screen: pressing its button starts the
 * Settings activity from the stored activity, with no extras in the Intent.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

class TvPlayHdOpenSettingsCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final TvPlayhdv player;
    final Activity activity;

    TvPlayHdOpenSettingsCallback(TvPlayhdv player, Activity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
