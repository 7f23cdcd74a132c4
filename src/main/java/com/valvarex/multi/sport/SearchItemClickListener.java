package com.valvarex.multi.sport;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Chooses the stream address for the tapped channel, then shows the interstitial if ready or plays
 * directly. Either way a new ad load follows.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchSport activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    SearchItemClickListener(SearchSport activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedChannel = activity.channels.get(position);
        // "l2" servers pick one of two stream addresses at random
        if (activity.selectedChannel.getServerType().toLowerCase().equals("l2")) {
            if (activity.pickRandom()) {
                activity.streamUrl = activity.selectedChannel.getSecondaryUrl();
            } else {
                activity.streamUrl = activity.selectedChannel.getUrl();
            }
        } else if (activity.selectedChannel.getServerType().equals("albaniantv")){
            activity.fetchToken();
            // fetchToken waits for the download, so downloadedToken is current here. On failure,
            // "Failed" or "null" is appended to the URL as text.
            activity.streamUrl = activity.selectedChannel.getUrl() + activity.downloadedToken;
        }

        else {
            activity.streamUrl = activity.selectedChannel.getUrl();
        }

            // When the ad shows, playback starts from SearchAdListener, so streamUrl must already
            // be set.
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                ChannelLauncher.playSportChannel(activity, activity.selectedChannel.getServerType(), activity.streamUrl, activity.selectedChannel.getTitle(), activity.selectedChannel.getDescription(), activity.selectedChannel.getSecondaryUrl());
            }

        // Reloads after both branches so the next tap can show an ad.
        interstitial.loadAd(adRequest);
    }
}
