/*
 * Dialog button callback with an empty onClick; it keeps a MainActivity reference, but the click
 * changes nothing.
 */
package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NoOpMainCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    NoOpMainCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
