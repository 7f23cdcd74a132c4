// Stand-in for the AdMob SDK (AdListener): no ad network here; the only callback the stand-in
// ever makes is "failed to load" with code 3 (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Never called here: nothing is ever shown. */
    public void onAdClosed() {
    }

    /** Never called here. */
    public void onAdOpened() {
    }

    /** Never called here. */
    public void onAdLoaded() {
    }
}
