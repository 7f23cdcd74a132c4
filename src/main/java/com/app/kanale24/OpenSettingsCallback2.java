/*
 * Dialog button callback that opens the Settings activity and finishes the calling activity, so
 * pressing back from Settings does not return to it.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class OpenSettingsCallback2 implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    OpenSettingsCallback2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent i = new Intent(this.activity, Settings.class);
        this.activity.startActivity(i);
        // Finishing after startActivity removes this activity from the back stack.
        this.activity.finish();
    }
}
