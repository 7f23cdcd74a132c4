/*
 * Positive-button handler of a CustomDialog that opens AppConfig.appLink with a VIEW intent; the
 * category click listeners copied that link there from the chosen category, and the dialog is not
 * dismissed here.
 */
package com.valvarex.multi.tiboiptv;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import core.dialog.custom.CustomDialog;

class OpenUrlDialogListener implements CustomDialog.OnPositiveClicked {
    final CategoryItemActivityTibo activity;

    OpenUrlDialogListener(CategoryItemActivityTibo _context) {

        this.activity = _context;
    }

    @Override
    public void onClick(View view, Dialog dialog) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.appLink)));
    }
}
