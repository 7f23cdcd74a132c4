package com.app.kanale24;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button of the ad-block notice shown on the app's screens: a notice only, it closes the dialog and
 * the screen stays.
 */
final class AdBlockNoticeCallback implements MaterialDialog.SingleButtonCallback {
    AdBlockNoticeCallback(Context context) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
