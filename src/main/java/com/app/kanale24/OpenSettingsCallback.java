/*
 * Material dialog button callback that starts the app's Settings activity from the activity it was
 * given. It does not dismiss the dialog itself.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OpenSettingsCallback implements MaterialDialog.SingleButtonCallback {

    final Activity activity;

    OpenSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent n = new Intent(activity, Settings.class);
        activity.startActivity(n);
    }


}
