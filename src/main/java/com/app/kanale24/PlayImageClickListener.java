/*
 * Click handler that shows the activity's interstitial ad if one is loaded, and otherwise calls
 * openPlayer at once.
 */
package com.app.kanale24;

import android.view.View;

class PlayImageClickListener implements View.OnClickListener {
    final SingleChannelActivity channelActivity;

    PlayImageClickListener(SingleChannelActivity activity) {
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
