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

    /** setAdUnitId */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        loader.setListener(listener);
    }

    /** setAdListener */
    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void loadAd(c_2 request) {
        loader.load();
    }

    /** loadAd */
    public void a(c_2 request) {
        loadAd(request);
    }

    /** isLoaded: never. */
    public boolean a() {
        return false;
    }

    public void show() {
    }

    /** show */
    public void b() {
        show();
    }
}
