package com.valvarex.multi.hdvserver;

import com.app.kanale24.ChannelLauncher;

class SearchHdvAdListener extends com.google.android.gms.ads.a_2 {
    final Searchhdv activity;
    final com.google.android.gms.ads.h interstitial;
    final com.google.android.gms.ads.c_2 adRequest;

    SearchHdvAdListener(Searchhdv activity,
            com.google.android.gms.ads.h interstitial,
            com.google.android.gms.ads.c_2 adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void a() {
        ChannelLauncher.playEliteHdChannel(activity,
                activity.currentChannel.getType(),
                activity.currentChannel.getUrl(),
                activity.currentChannel.getTitle(),
                activity.streamLink,
                activity.pendingLabel);
    }

    @Override
    public void a(int i) {
        interstitial.a(adRequest);
    }

    @Override
    public void d() {}
}
