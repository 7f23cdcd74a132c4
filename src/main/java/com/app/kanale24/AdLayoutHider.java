/*
 * Banner-ad listener that collapses the ad's container when no ad can be loaded.
 */
package com.app.kanale24;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdLayoutHider extends AdListener {

    final SingleChannelActivity activity;
    final RelativeLayout layout;

    AdLayoutHider(final SingleChannelActivity activity, final RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so the empty banner area takes no space in the layout.
        layout.setVisibility(RelativeLayout.GONE);
    }

}
