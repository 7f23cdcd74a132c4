package com.app.kanale24;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CategoryAdListener extends AdListener {
    final CategoryItemActivity activity;
    final AdRequest request;

    CategoryAdListener (CategoryItemActivity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void d() {
        Log.e("ADSSS","U Ngarkua Reklama");

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        activity.interstitialAd.loadAd(request);
    }

    @Override
    public void a() {
        ChannelLauncher.playChannel(activity,activity.selectedChannel.getType(),activity.pendingUrl,activity.selectedChannel.getTitle(),activity.selectedChannel.getUserAgent(),activity.selectedChannel.getAltUrl());
    }

}
