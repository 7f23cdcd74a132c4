/*
 * Dialog button callback that asks the system to open the player's APK download address in
 * whatever app handles a VIEW intent, such as a browser.
 */
package com.app.kanale24;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DownloadXmtvPlayerCallback implements MaterialDialog.SingleButtonCallback {
    final SingleChannelActivity activity;

    DownloadXmtvPlayerCallback(SingleChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // An exception from the first start is printed, and then the same intent is started again;
        // an exception from that second call reaches the dialog library.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://download.xmtvplayer.com:8080/apk/xmtvplayer.apk")));
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://download.xmtvplayer.com:8080/apk/xmtvplayer.apk")));
        }
    }
}
