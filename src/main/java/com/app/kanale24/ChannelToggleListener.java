package com.app.kanale24;

import android.view.View;

class ChannelToggleListener implements View.OnClickListener {
    final SingleChannelActivity channelActivity;

    ChannelToggleListener(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.channelActivity.interstitialAd.isLoaded()) {
            this.channelActivity.interstitialAd.show();
        } else {
            this.channelActivity.openPlayer();
        }
    }
}
