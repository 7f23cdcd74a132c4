package com.app.kanale24;

import android.util.Log;

class AdLoadListener extends com.google.android.gms.ads.a_2 {
    final brweb owner;
    final com.google.android.gms.ads.c_2 interstitial;

    AdLoadListener(brweb owner, com.google.android.gms.ads.c_2 interstitial) {
        this.owner = owner;
        this.interstitial = interstitial;
    }

    // Retries loading the ad
    @Override
    public void a(int errorCode) {
        owner.interstitialAd.a(interstitial);
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
        Log.e("ADSSS", "U Ngarkua Reklama");
    }
}
