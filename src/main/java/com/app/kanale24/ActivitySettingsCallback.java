/*
 * Button callback for a dialog: a press opens the Settings screen, launched from the stored
 * activity; the dialog and action arguments are not read.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ActivitySettingsCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    ActivitySettingsCallback(Activity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.startActivity(new Intent(activity, Settings.class));
    }
}
