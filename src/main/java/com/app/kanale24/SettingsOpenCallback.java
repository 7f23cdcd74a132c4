/*
 * Dialog button callback that starts the app's own Settings activity, not
 * android.provider.Settings, from the Activity passed in. It starts it the same way whichever
 * button was pressed.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SettingsOpenCallback implements MaterialDialog.SingleButtonCallback {
    final TvPlay play;
    final Activity activity;

    SettingsOpenCallback(TvPlay play, Activity activity) {
        this.play = play;
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
