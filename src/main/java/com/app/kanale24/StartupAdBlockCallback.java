package com.app.kanale24;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button of the start-up ad-block warning: with an ad blocker the app does not go on to the main
 * screen, so the button closes the start screen.
 */
final class StartupAdBlockCallback implements MaterialDialog.SingleButtonCallback {
    final Context context;

    StartupAdBlockCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
