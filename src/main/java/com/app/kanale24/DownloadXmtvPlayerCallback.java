package com.app.kanale24;

import android.content.Intent;
import android.net.Uri;

import b.a.a.c_2;
import b.a.a.l;

class DownloadXmtvPlayerCallback implements l.SingleButtonCallback {
    final SingleChannelActivity activity;

    DownloadXmtvPlayerCallback(SingleChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    @Override
    public void a(l dialog, c_2 which) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://download.xmtvplayer.com:8080/apk/xmtvplayer.apk")));
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://download.xmtvplayer.com:8080/apk/xmtvplayer.apk")));
        }
    }
}
