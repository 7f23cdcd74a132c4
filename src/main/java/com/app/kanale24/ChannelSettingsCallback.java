package com.app.kanale24;

import android.content.Intent;

class ChannelSettingsCallback implements b.a.a.l.SingleButtonCallback {
    final SingleChannelActivity channelActivity;
    
    ChannelSettingsCallback(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }
    
    @Override public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        Intent intent = new Intent(this.channelActivity, Settings.class);
        this.channelActivity.startActivity(intent);
    }
}
