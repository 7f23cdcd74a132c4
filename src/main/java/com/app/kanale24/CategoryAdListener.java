/*
 * Interstitial ad listener for CategoryItemActivity: when the ad closes it starts the channel the
 * user tapped, using the selection and pendingUrl that CategoryItemClickListener stored before
 * showing the ad.
 */
package com.app.kanale24;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CategoryAdListener extends AdListener {
    final CategoryItemActivity activity;
    final AdRequest request;
    // set while the one reload after a failed load runs; its own failure is not reloaded again
    boolean retried;

    CategoryAdListener (CategoryItemActivity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onAdLoaded() {
        // A successful load clears the flag, so a later failure again gets one reload.
        retried = false;
        Log.e("ADSSS","U Ngarkua Reklama");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is reloaded once; the reload's failure waits for the next tap's load.
        retried = !retried;
        if (retried) {
            activity.interstitialAd.loadAd(request);
        }
    }

    @Override
    public void onAdClosed() {
        // The channel data is read when the ad closes, so it is always the latest tapped channel.
        ChannelLauncher.playChannel(activity,activity.selectedChannel.getType(),activity.pendingUrl,activity.selectedChannel.getTitle(),activity.selectedChannel.getUserAgent(),activity.selectedChannel.getAltUrl());
    }

}
