/*
 * Ad listener for the search screen's interstitial. It keeps its own reference to the ad, retries
 * failed loads, and plays the selected result when the ad closes.
 */
package com.valvarex.multi.tiboiptv;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial listener for SearchTibo. A failed load is retried once with the same request. a() (ad
 * closed) plays the channel with the playUrl chosen on the tap.
 */
class SearchAdListener extends AdListener {
    final SearchTibo activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;
    // set while the one reload after a failed load runs; its own failure is not reloaded again
    boolean retried;

    SearchAdListener(SearchTibo activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is reloaded once; the reload's failure waits for the next tap's load.
        retried = !retried;
        // A failure sets the flag and reloads; a second failure in a row clears it without
        // reloading, and the next failure retries again.
        if (retried) {
            interstitial.loadAd(adRequest);
        }
    }

    @Override
    public void onAdLoaded() {
        // A successful load resets the flag, so a later failure gets a fresh retry.
        retried = false;
    }

    @Override
    public void onAdClosed() {
        // Reads the activity's channel and playUrl at close time, as set by the most recent tap.
        ChannelLauncher.playTiboChannel(activity, activity.channel.getChannelType(), activity.playUrl,
                activity.channel.getChannelTitle(), activity.channel.getChannelDesc(), activity.channel.getChannelRefer());
    }
}
