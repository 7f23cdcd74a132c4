/*
 * Opens the settings screen when a dialog button is pressed: the activity passed in at
 * construction is kept and used both as the intent's context and to start Settings.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback;

final class SettingsOpener implements SingleButtonCallback {

    final Activity activity;

    SettingsOpener(Activity context) {
        activity = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent nextActivity = new Intent(activity, Settings.class);
        activity.startActivity(nextActivity);

    }

}
