package com.valvarex.multi.hdvserver;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;

class CategoryItemHdvClickListener implements AdapterView.OnItemClickListener {
    final CategoryItemActivityhdv activity;
    final com.google.android.gms.ads.h interstitial;
    final com.google.android.gms.ads.c_2 adRequest;

    CategoryItemHdvClickListener(CategoryItemActivityhdv activity,
            com.google.android.gms.ads.h interstitial,
            com.google.android.gms.ads.c_2 adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentChannel = activity.channelList.get(i);
        activity.pendingName = activity.currentChannel.getTitle();
        if (interstitial.a()) {
            interstitial.b();
        } else {
            ChannelLauncher.playEliteHdChannel(activity,
                    activity.currentChannel.getType(),
                    activity.currentChannel.getUrl(),
                    activity.pendingName,
                    activity.streamLink,
                    activity.pendingUrl);
        }
        interstitial.a(adRequest);
    }
}
