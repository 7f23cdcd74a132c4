package com.app.kanale24;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SingleChannelAdListener extends AdListener {

    final SingleChannelActivity activity;

    SingleChannelAdListener(final SingleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openChannel();
    }

    @Override
    public void d() {
        activity.firstView.setClickable(true);
        activity.secondView.setClickable(true);
        activity.secondView.setVisibility(View.VISIBLE);
        activity.firstView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.firstView.setClickable(true);
        activity.secondView.setClickable(true);
        activity.secondView.setVisibility(View.VISIBLE);
        activity.firstView.setVisibility(View.VISIBLE);
    }

}
