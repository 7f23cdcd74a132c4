/*
 * Positive-button handler for the custom install dialog.
 */
package com.valvarex.multi.tiboiptv;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import core.dialog.custom.CustomDialog;

/**
 * "Instalo!" opens the app's install link (appLink).
 */
class InstallClickListener implements CustomDialog.OnPositiveClicked {
    final CategoryItemActivityTibo activity;

    InstallClickListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        try {
            // If no app can open the link, ActivityNotFoundException is thrown, printed, and the
            // handler carries on.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appLink)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed even when the link failed to open, which fires any dismiss
        // listener set on it.
        dialog.dismiss();
    }
}
