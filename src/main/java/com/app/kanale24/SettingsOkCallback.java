/*
 * Dialog button callback that launches Settings and finishes the activity it was built with, so
 * that activity is off the back stack once Settings opens.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingsOkCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    SettingsOkCallback(Activity activity) {
        this.activity = activity;
    }

    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
