// Stand-in for the AdMob SDK (AdView): no ad network here; a plain empty view whose every load
// ends in onAdFailedToLoad(3). Nothing is ever shown in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final NoFillLoader loader = new NoFillLoader();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.setListener(listener);
    }

    public void loadAd(AdRequest request) {
        // Loads without a size or ad unit ID set, where AdMob throws IllegalStateException.
        loader.load();
    }

    /** Stops answering loads. */
    public void destroy() {
        loader.setListener(null);
    }
}
