package com.valvarex.multi.hdvserver;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class CategoryItemHdvClickListener implements AdapterView.OnItemClickListener {
    final CategoryItemActivityhdv activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    CategoryItemHdvClickListener(CategoryItemActivityhdv activity,
            InterstitialAd interstitial,
            AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentChannel = activity.channelList.get(i);
        activity.pendingName = activity.currentChannel.getTitle();
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            ChannelLauncher.playEliteHdChannel(activity,
                    activity.currentChannel.getType(),
                    activity.currentChannel.getUrl(),
                    activity.pendingName,
                    activity.streamLink,
                    activity.freshToken);
        }
        interstitial.loadAd(adRequest);
    }
}
