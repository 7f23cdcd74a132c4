package com.app.kanale24;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ContactButtonCallback implements MaterialDialog.SingleButtonCallback {
    final PiracyAlertCallback callback;

    ContactButtonCallback(PiracyAlertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(StartupChecks.facebookUrl));
        this.callback.activity.startActivity(intent);
        this.callback.activity.finish();
    }
}
