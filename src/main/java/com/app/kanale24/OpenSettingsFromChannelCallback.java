/*
 * Dialog button callback that opens Settings from SingleChannelActivity without finishing it, so
 * pressing back from Settings returns to the channel screen.
 */
package com.app.kanale24;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OpenSettingsFromChannelCallback implements MaterialDialog.SingleButtonCallback {
    final SingleChannelActivity activity;

    OpenSettingsFromChannelCallback(SingleChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent i = new Intent(this.activity, Settings.class);
        this.activity.startActivity(i);
    }
}
