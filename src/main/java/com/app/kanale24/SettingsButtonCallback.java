/*
 * Dialog button callback that opens Settings and then finishes the calling activity, so pressing
 * back in Settings does not return to it.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class SettingsButtonCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    SettingsButtonCallback(Activity activity) {
        this.activity = activity;
    }

    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(this.activity, Settings.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
