package com.app.kanale24;

import android.content.Intent;

import b.a.a.c_2;
import b.a.a.l;

class OpenSettingsFromChannelCallback implements l.SingleButtonCallback {
    final SingleChannelActivity activity;

    OpenSettingsFromChannelCallback(SingleChannelActivity channelActivity) {
        this.activity = channelActivity;
    }

    @Override
    public void a(l dialog, c_2 which) {
        Intent i = new Intent(this.activity, Settings.class);
        this.activity.startActivity(i);
    }
}
