// Stand-in for the AdMob SDK (InterstitialAd): no ad network here; every load ends in
// onAdFailedToLoad(3), it is never loaded and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final NoFillLoader loader = new NoFillLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.setListener(listener);
    }

    public void loadAd(AdRequest request) {
        // No ad unit ID check here; AdMob throws without one.
        loader.load();
    }

    /** Never. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
