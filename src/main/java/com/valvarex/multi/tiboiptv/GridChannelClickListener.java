/*
 * Tap handler for the category grid. It stores the tapped channel and its playback URL on the
 * activity, then either shows a loaded interstitial or plays at once. The activity fields are
 * shared with InterstitialAdListener, which reads them when the ad closes.
 */
package com.valvarex.multi.tiboiptv;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import core.storage.prefs.Preferences;

import com.app.kanale24.ChannelLauncher;

/**
 * Picks the playback URL by channel type, then launches the channel unless interstitialAd.isLoaded() is
 * true.
 */
class GridChannelClickListener implements AdapterView.OnItemClickListener {
    final com.google.android.gms.ads.AdRequest adRequest;
    final CategoryItemActivityTibo activity;

    /**
     * The AdRequest is kept so that every tap can reload the interstitial with the same request.
     */
    GridChannelClickListener(CategoryItemActivityTibo _context, com.google.android.gms.ads.AdRequest _adRequest) {
        this.activity = _context;
        this.adRequest = _adRequest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The channel is stored on the activity because the ad listener plays it later, after the
        // interstitial closes.
        this.activity.channel = this.activity.channelList.get(position);
        new Preferences(this.activity.getApplicationContext());
        // Only "l2" is matched ignoring case; "albaniantv" and "geektv" must match exactly.
        if (this.activity.channel.getChannelType().toLowerCase().equals("l2")) {
            // For "l2" the refer URL and the channel URL are each picked about half the time.
            if (this.activity.randomBoolean()) {
                this.activity.playUrl = this.activity.channel.getChannelRefer();
            } else {
                this.activity.playUrl = this.activity.channel.getChannelUrl();
            }
        } else if (this.activity.channel.getChannelType().equals("albaniantv")) {
            // The token is loaded first; the URL uses whatever activity.token holds right after
            // this call returns.
            this.activity.loadAlbaniaTvToken();
            // The token is appended as is, and a null token adds the text "null".
            this.activity.playUrl = this.activity.channel.getChannelUrl() + this.activity.token;
        } else if (this.activity.channel.getChannelType().equals("geektv")) {
            // Same pattern as "albaniantv", but with the geektv token.
            this.activity.loadGeekTvToken();
            this.activity.playUrl = this.activity.channel.getChannelUrl() + this.activity.token;
        } else {
            // Every other type plays its channel URL unchanged.
            this.activity.playUrl = this.activity.channel.getChannelUrl();
        }
        // When this is true the channel is not launched by this handler.
        if (this.activity.interstitialAd.isLoaded()) {
            // Playback is left to InterstitialAdListener.onAdClosed, which reads the channel and
            // playUrl set above.
            this.activity.interstitialAd.show();
        } else {
            // Direct playback takes the same six arguments that the ad-closed path passes.
            ChannelLauncher.playTiboChannel(this.activity,
                    this.activity.channel.getChannelType(),
                    this.activity.playUrl,
                    this.activity.channel.getChannelTitle(),
                    this.activity.channel.getChannelDesc(),
                    this.activity.channel.getChannelRefer());
        }
        // Runs after every tap, whichever branch was taken.
        this.activity.interstitialAd.loadAd(this.adRequest);
    }
}
