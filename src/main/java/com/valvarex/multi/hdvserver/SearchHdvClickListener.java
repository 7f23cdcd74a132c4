package com.valvarex.multi.hdvserver;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class SearchHdvClickListener implements AdapterView.OnItemClickListener {
    final Searchhdv activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    SearchHdvClickListener(Searchhdv activity,
            InterstitialAd interstitial,
            AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentChannel = activity.channelList.get(i);
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            ChannelLauncher.playEliteHdChannel(activity,
                    activity.currentChannel.getType(),
                    activity.currentChannel.getUrl(),
                    activity.currentChannel.getTitle(),
                    activity.streamLink,
                    activity.freshToken);
        }
        interstitial.loadAd(adRequest);
    }
}
