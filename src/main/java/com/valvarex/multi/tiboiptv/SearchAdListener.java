package com.valvarex.multi.tiboiptv;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial listener for SearchTibo. A failed load retries with the same request. a() (ad
 * closed) plays the channel with the fallbackUrl chosen on the tap.
 */
class SearchAdListener extends AdListener {
    final SearchTibo activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    SearchAdListener(SearchTibo activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        interstitial.loadAd(adRequest);
    }

    @Override
    public void a() {
        ChannelLauncher.playTiboChannel(activity, activity.channel.getChannelType(), activity.fallbackUrl,
                activity.channel.getChannelTitle(), activity.channel.getChannelDesc(), activity.channel.getChannelRefer());
    }
}
