/*
 * Starts Settings and finishes the current activity when the dialog button is pressed; it behaves
 * the same as SettingsButtonCallback and SettingsOkCallback.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingsDialogCallback2 implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    SettingsDialogCallback2(Activity activity) {
        this.activity = activity;
    }

    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        // finish runs after startActivity, so Settings is already launched when this activity
        // leaves the back stack.
        this.activity.finish();
    }
}
