/*
 * Listens to the owner's interstitial ad and reloads it with the stored request whenever loading
 * fails; closing does nothing and a successful load is only logged.
 */
package com.app.kanale24;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final brweb owner;
    final AdRequest interstitial;

    AdLoadListener(brweb owner, AdRequest interstitial) {
        this.owner = owner;
        this.interstitial = interstitial;
    }

    // Retries loading the ad
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every failure starts another load with the same request, so repeated failures keep
        // retrying with no limit or delay.
        owner.interstitialAd.loadAd(interstitial);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("ADSSS", "U Ngarkua Reklama");
    }
}
