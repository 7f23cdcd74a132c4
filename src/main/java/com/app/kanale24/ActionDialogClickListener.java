/*
 * Button handler for a dialog: on click it opens EpgDialog for the stored activity and value, then
 * dismisses the dialog that holds the button.
 */
package com.app.kanale24;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ActionDialogClickListener implements View.OnClickListener {
    final Activity activity;
    final String value;
    final Dialog dialog;

    ActionDialogClickListener(Activity activity, String value, Dialog dialog) {
        this.activity = activity;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EpgDialog.show(activity, value);
        dialog.dismiss();
}
}
