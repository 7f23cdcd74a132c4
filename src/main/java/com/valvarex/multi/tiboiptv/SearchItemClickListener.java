/*
 * Tap handler for search results. It writes the chosen channel and playUrl into SearchTibo, where
 * SearchAdListener reads them if an ad is shown first.
 */
package com.valvarex.multi.tiboiptv;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Picks the playback URL of the tapped search result by channel type, then shows the interstitial
 * if loaded or plays directly. Either way a new ad load follows.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTibo activity;
    final InterstitialAd interstitial;
    final AdRequest adRequest;

    SearchItemClickListener(SearchTibo activity, InterstitialAd interstitial, AdRequest adRequest) {
        this.activity = activity;
        this.interstitial = interstitial;
        this.adRequest = adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes SearchTibo's channels list, which must match the adapter's order.
        activity.channel = activity.channels.get(position);
        // Only "l2" is compared ignoring case, so "L2" also matches; the other type names must
        // match exactly.
        if (activity.channel.getChannelType().toLowerCase().equals("l2")) {
            if (activity.randomBoolean()) {
                activity.playUrl = activity.channel.getChannelRefer();
            } else {
                activity.playUrl = activity.channel.getChannelUrl();
            }
        } else if (activity.channel.getChannelType().equals("albaniantv")) {
            // The token is loaded first and then appended as it stands after the call.
            activity.loadToken();
            activity.playUrl = activity.channel.getChannelUrl() + activity.token;
        } else {
            // This screen has no geektv branch, so geektv results play their channel URL
            // unchanged.
            activity.playUrl = activity.channel.getChannelUrl();
        }
        if (interstitial.isLoaded()) {
            // Playback then waits for SearchAdListener.onAdClosed.
            interstitial.show();
        } else {
            ChannelLauncher.playTiboChannel(activity, activity.channel.getChannelType(), activity.playUrl,
                    activity.channel.getChannelTitle(), activity.channel.getChannelDesc(), activity.channel.getChannelRefer());
        }
        interstitial.loadAd(adRequest);
    }
}
