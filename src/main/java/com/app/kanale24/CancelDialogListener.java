/*
 * Negative-button handler for a FancyAlertDialog that only dismisses the dialog passed to it; the
 * stored activity is never read.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;
import com.geniusforapp.fancydialog.FancyAlertDialog;

class CancelDialogListener implements FancyAlertDialog.OnNegativeClicked {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
