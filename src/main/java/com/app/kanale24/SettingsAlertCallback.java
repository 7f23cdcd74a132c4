/*
 * Dialog button callback that starts the Settings activity from the Activity it holds, whatever
 * dialog or action triggered it.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingsAlertCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Any Activity works here, and it is both the context for the intent and the one that launches
     * it.
     */
    final Activity activity;

    SettingsAlertCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(activity,Settings.class);
        activity.startActivity(intent);
    }
}
