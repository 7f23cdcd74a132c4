package com.valvarex.multi.sport;

import android.util.Log;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for CategoryItemActivitySport. A failed load is retried once with the
 * same request. a() plays the item chosen on the last tap.
 */
class CategoryAdListener extends AdListener {
    final CategoryItemActivitySport activity;
    final AdRequest adRequest;
    // set while the one reload after a failed load runs; its own failure is not reloaded again
    boolean retried;

    CategoryAdListener(CategoryItemActivitySport categoryItemActivity, AdRequest adRequest) {
        this.activity = categoryItemActivity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdLoaded() {
        retried = false;
        Log.e("ADSSS", "U Ngarkua Reklama");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // A failed load is reloaded once; the reload's failure waits for the next tap's load.
        retried = !retried;
        if (retried) {
            this.activity.interstitialAd.loadAd(this.adRequest);
        }
    }

    @Override
    public void onAdClosed() {
        // Uses activity.streamUrl, which CategoryItemClickListener sets before showing the ad.
        ChannelLauncher.playSportChannel(this.activity, this.activity.selectedItem.getServerType(), this.activity.streamUrl, this.activity.selectedItem.getTitle(), this.activity.selectedItem.getDescription(), this.activity.selectedItem.getSecondaryUrl());
    }
}
