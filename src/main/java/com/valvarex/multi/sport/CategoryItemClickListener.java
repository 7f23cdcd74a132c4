package com.valvarex.multi.sport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import core.storage.prefs.Preferences;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdRequest;

/**
 * Chooses the stream address for the tapped item, then shows the interstitial if ready or plays
 * directly. Either way a new ad load follows. A failed token download ends the tap with a message.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryItemActivitySport activity;
    final AdRequest adRequest;

    CategoryItemClickListener(CategoryItemActivitySport activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = activity.items.get(position);

        new Preferences(activity.getApplicationContext());

        // "l2" servers pick one of two stream addresses at random
        if (activity.selectedItem.getServerType().toLowerCase().equals("l2")) {
            if (activity.pickRandom()) {
                activity.streamUrl = activity.selectedItem.getSecondaryUrl();
            } else {
                activity.streamUrl = activity.selectedItem.getUrl();
            }
        } else if (activity.selectedItem.getServerType().equals("albaniantv")){
            activity.fetchToken();
            if (activity.downloadedToken == null || activity.downloadedToken.equals("Failed")) {
                Toast.makeText(activity, "Dicka Ndodhi Gabim Provoni Serisht", Toast.LENGTH_SHORT).show();
                return;
            }
            // fetchToken waits for the download, so downloadedToken is current here.
            activity.streamUrl = activity.selectedItem.getUrl() + activity.downloadedToken;
        }

        else {
            activity.streamUrl = activity.selectedItem.getUrl();
        }

        // When the ad shows, playback starts from CategoryAdListener, so streamUrl must already be
        // set.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            ChannelLauncher.playSportChannel(activity, activity.selectedItem.getServerType(), activity.streamUrl, activity.selectedItem.getTitle(), activity.selectedItem.getDescription(), activity.selectedItem.getSecondaryUrl());
        }

        // Reloads after both branches so the next tap can show an ad.
        activity.interstitialAd.loadAd(adRequest);
    }
}
