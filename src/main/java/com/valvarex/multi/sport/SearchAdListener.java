package com.valvarex.multi.sport;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial listener for SearchSport. A failed load is retried once with the same request. a()
 * plays selectedChannel with the streamUrl chosen on the tap.
 */
class SearchAdListener extends AdListener {

    final SearchSport activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;
    // set while the one reload after a failed load runs; its own failure is not reloaded again
    boolean retried;

    SearchAdListener(SearchSport activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // A failed load is reloaded once; the reload's failure waits for the next tap's load.
        retried = !retried;
        if (retried) {
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onAdClosed() {
        ChannelLauncher.playSportChannel(activity, activity.selectedChannel.getServerType(), activity.streamUrl, activity.selectedChannel.getTitle(), activity.selectedChannel.getDescription(), activity.selectedChannel.getSecondaryUrl());
    }

    @Override
    public void onAdLoaded() {
        retried = false;
    }
}
