package com.valvarex.multi.sport;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial listener for SearchSport. A failed load retries with the same request. a() plays
 * selectedChannel with the streamUrl chosen on the tap.
 */
class SearchAdListener extends AdListener {

    final SearchSport activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    SearchAdListener(SearchSport activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Each failure starts another load at once, with no delay or count.
        interstitial.loadAd(adRequest);
    }

    @Override
    public void a() {
        ChannelLauncher.playSportChannel(activity, activity.selectedChannel.getServerType(), activity.streamUrl, activity.selectedChannel.getTitle(), activity.selectedChannel.getDescription(), activity.selectedChannel.getSecondaryUrl());
    }

    @Override
    public void d() {

    }
}
