package com.valvarex.multi.tiboiptv;

import android.app.Dialog;
import android.view.View;

import core.dialog.custom.CustomDialog;

/**
 * "Mbylle" closes the install dialog.
 */
class CloseDialogListener implements CustomDialog.OnNegativeClicked {
    final CategoryItemActivityTibo activity;

    CloseDialogListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
