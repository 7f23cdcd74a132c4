package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CloseButtonCallback implements MaterialDialog.SingleButtonCallback {
    final PiracyAlertCallback callback;

    CloseButtonCallback(PiracyAlertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        this.callback.activity.finish();
    }
}
