/*
 * Dialog button callback that starts the Settings activity from its SingleChannelActivity and
 * ignores the dialog and action arguments.
 */
package com.app.kanale24;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChannelSettingsCallback implements MaterialDialog.SingleButtonCallback {
    final SingleChannelActivity channelActivity;
    
    ChannelSettingsCallback(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }
    
    @Override public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(this.channelActivity, Settings.class);
        this.channelActivity.startActivity(intent);
    }
}
