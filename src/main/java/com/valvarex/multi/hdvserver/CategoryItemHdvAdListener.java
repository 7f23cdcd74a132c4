package com.valvarex.multi.hdvserver;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class CategoryItemHdvAdListener extends AdListener {
    final CategoryItemActivityhdv activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    CategoryItemHdvAdListener(CategoryItemActivityhdv activity,
            InterstitialAd interstitial,
            AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
        ChannelLauncher.playEliteHdChannel(activity,
                activity.currentChannel.getType(),
                activity.currentChannel.getUrl(),
                activity.pendingName,
                activity.streamLink,
                activity.freshToken);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onAdLoaded() {}
}
