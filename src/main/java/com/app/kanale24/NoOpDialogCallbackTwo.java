package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Material dialog button callback with an empty body, for a button that needs no action of its
 * own.
 */
final class NoOpDialogCallbackTwo implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
