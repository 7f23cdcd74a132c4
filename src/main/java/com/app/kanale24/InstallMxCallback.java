package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Instalo Tani" button of the player-not-installed dialog: opens MX Player's store page.
 */
final class InstallMxCallback implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    InstallMxCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
    }
}
