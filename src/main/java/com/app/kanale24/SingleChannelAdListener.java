/*
 * Interstitial listener for SingleChannelActivity. Closing the ad opens the player. Whether the ad
 * loads or fails, the channel and play images become visible and clickable, so the user can reach
 * playback either way.
 */
package com.app.kanale24;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SingleChannelAdListener extends AdListener {

    final SingleChannelActivity activity;

    SingleChannelAdListener(final SingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openPlayer();
    }

    @Override
    public void onAdLoaded() {
        activity.channelImage.setClickable(true);
        activity.playImage.setClickable(true);
        activity.playImage.setVisibility(View.VISIBLE);
        activity.channelImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load unlocks the same controls as a successful one, so playback never waits on
        // an ad being available.
        activity.channelImage.setClickable(true);
        activity.playImage.setClickable(true);
        activity.playImage.setVisibility(View.VISIBLE);
        activity.channelImage.setVisibility(View.VISIBLE);
    }

}
