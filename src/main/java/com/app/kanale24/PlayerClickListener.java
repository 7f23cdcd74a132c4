/*
 * Click handler that shows the activity's interstitial ad when one is loaded and otherwise opens
 * the player straight away.
 */
package com.app.kanale24;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final SingleChannelActivity activity;

    PlayerClickListener(final SingleChannelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.openPlayer();
        }
    }

}
