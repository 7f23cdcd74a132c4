/*
 * Positive-button handler for a FancyAlertDialog that only dismisses the dialog passed to it; the
 * MainActivity it holds takes no part in the click.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;

class DismissOnPositiveListener implements FancyAlertDialog.OnPositiveClicked {
    final MainActivity activity;

    DismissOnPositiveListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void OnClick(View v, Dialog d) {
        d.dismiss();
    }
}
