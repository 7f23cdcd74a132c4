/*
 * Dialog button callback that starts the Settings activity from the activity passed in at
 * construction, whichever action was pressed.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ActivitySettingsListener implements MaterialDialog.SingleButtonCallback {
    ActivitySettingsListener(Activity activity) {
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The stored activity serves as both the intent's context and the one that launches it.
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
