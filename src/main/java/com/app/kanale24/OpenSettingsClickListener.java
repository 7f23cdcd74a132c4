/*
 * View click handler that starts the Settings activity from the stored activity and then dismisses
 * the stored dialog. The Intent carries no extras.
 */
package com.app.kanale24;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    OpenSettingsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
