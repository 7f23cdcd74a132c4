package com.app.kanale24;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final SingleChannelActivity activity;

    PlayerClickListener(final SingleChannelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        } else {
            activity.openPlayer();
        }
    }

}
