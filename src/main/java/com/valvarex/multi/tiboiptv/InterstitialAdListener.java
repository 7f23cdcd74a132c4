package com.valvarex.multi.tiboiptv;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for CategoryItemActivityTibo. A failed load retries with the same request.
 * a() (ad closed) plays the channel chosen on the last tap.
 */
class InterstitialAdListener extends AdListener {
    final CategoryItemActivityTibo activity;
    final AdRequest adRequest;

    InterstitialAdListener(CategoryItemActivityTibo _context, AdRequest _adRequest) {
        this.activity = _context;
        this.adRequest = _adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.interstitialAd.loadAd(this.adRequest);
    }

    @Override
    public void a() {
        ChannelLauncher.playTiboChannel(this.activity,
                this.activity.channel.getChannelType(),
                this.activity.fallbackUrl,
                this.activity.channel.getChannelTitle(),
                this.activity.channel.getChannelDesc(),
                this.activity.channel.getChannelRefer());
    }
}
