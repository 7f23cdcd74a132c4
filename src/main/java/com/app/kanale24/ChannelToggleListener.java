package com.app.kanale24;

import android.view.View;

class ChannelToggleListener implements View.OnClickListener {
    final SingleChannelActivity channelActivity;

    ChannelToggleListener(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.channelActivity.interstitialAd.a()) {
            this.channelActivity.interstitialAd.b();
        } else {
            this.channelActivity.openPlayer();
        }
    }
}
