package com.app.kanale24;

import android.view.View;

class ChannelToggleListener implements View.OnClickListener {
    final SingleChannelActivity channelActivity;

    ChannelToggleListener(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.channelActivity.playerToggle.isActive()) {
            this.channelActivity.playerToggle.stop();
        } else {
            this.channelActivity.startPlayback();
        }
    }
}
