package com.app.kanale24;

import android.util.Log;

class SearchAdListener extends com.google.android.gms.ads.a_2 {
    final Search search;
    final com.google.android.gms.ads.c_2 interstitial;

    SearchAdListener(Search search, com.google.android.gms.ads.c_2 interstitial) {
        this.search = search;
        this.interstitial = interstitial;
    }

    @Override
    public void d() {
        Log.e("ADSSS", "U Ngarkua Reklama");
    }

    @Override
    public void a(int errorCode) {
        // Hands the same interstitial back to search.interstitialAd.
        search.interstitialAd.a(interstitial);
    }

    @Override
    public void a() {
        // Relies on SearchItemClickListener having set selectedChannel and searchTitle before the
        // ad was triggered.
        ChannelLauncher.playChannel(search, search.selectedChannel.getServer(), search.searchTitle, search.selectedChannel.getName(), search.selectedChannel.getUserAgent(), search.selectedChannel.getAltUrl());
    }
}
