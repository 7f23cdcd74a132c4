/*
 * Dialog button callback that starts the Settings activity using the activity passed in at
 * construction, whichever action was pressed.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TvPlayOpenSettingsListener implements MaterialDialog.SingleButtonCallback {
    TvPlayOpenSettingsListener(TvPlay tvPlay, Activity activity) {
        this.tvPlay = tvPlay;
        this.activity = activity;
    }

    final TvPlay tvPlay;
    final Activity activity;

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The activity given at construction is both the intent's context and the one that
        // launches it.
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
