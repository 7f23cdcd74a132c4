/*
 * Material dialog button callback used by the TvPlay screen: pressing its button starts the
 * Settings activity from the stored activity, with no extras in the Intent.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TvPlayOpenSettingsCallback implements MaterialDialog.SingleButtonCallback {
    final TvPlay player;
    final Activity activity;

    TvPlayOpenSettingsCallback(TvPlay player, Activity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
