package com.valvarex.multi.hdvserver;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;

class SearchHdvClickListener implements AdapterView.OnItemClickListener {
    final Searchhdv activity;
    final com.google.android.gms.ads.h interstitial;
    final com.google.android.gms.ads.c_2 adRequest;

    SearchHdvClickListener(Searchhdv activity,
            com.google.android.gms.ads.h interstitial,
            com.google.android.gms.ads.c_2 adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentChannel = activity.channelList.get(i);
        if (interstitial.a()) {
            interstitial.b();
        } else {
            ChannelLauncher.playEliteHdChannel(activity,
                    activity.currentChannel.getType(),
                    activity.currentChannel.getUrl(),
                    activity.currentChannel.getTitle(),
                    activity.streamLink,
                    activity.pendingLabel);
        }
        interstitial.a(adRequest);
    }
}
