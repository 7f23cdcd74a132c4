/*
 * Negative-button handler for a fancy alert dialog: a tap only closes the dialog that was passed
 * in, and nothing else runs.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;

class UpdateDismissListener implements FancyAlertDialog.OnNegativeClicked {
    UpdateDismissListener(MainActivity mainActivity) {
    }

    @Override
    public void OnClick(View v, Dialog d) {
        d.dismiss();
    }
}
