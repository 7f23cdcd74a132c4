/*
 * Interstitial listener for the Search screen. A failed load requests another ad with the same
 * AdRequest, and closing the ad plays the channel chosen in SearchItemClickListener.
 */
package com.app.kanale24;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SearchAdListener extends AdListener {
    final Search search;
    final AdRequest interstitial;

    SearchAdListener(Search search, AdRequest interstitial) {
        this.search = search;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        Log.e("ADSSS", "U Ngarkua Reklama");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // This reloads at once on each failure, with no count or delay kept in this class.
        search.interstitialAd.loadAd(interstitial);
    }

    @Override
    public void onAdClosed() {
        // Relies on SearchItemClickListener having set selectedChannel and pendingUrl before the
        // ad was triggered.
        ChannelLauncher.playChannel(search, search.selectedChannel.getServer(), search.pendingUrl, search.selectedChannel.getName(), search.selectedChannel.getUserAgent(), search.selectedChannel.getAltUrl());
    }
}
