/*
 * Handles a CustomDialog negative click by dismissing the dialog it receives; the activity
 * reference is stored but not used in the click.
 */
package com.valvarex.multi.tiboiptv;

import android.app.Dialog;
import android.view.View;

import core.dialog.custom.CustomDialog;

class DismissDialogListener implements CustomDialog.OnNegativeClicked {
    final CategoryItemActivityTibo activity;

    DismissDialogListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
