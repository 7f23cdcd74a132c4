/*
 * Interstitial listener for the TvPlay screen. A failed load requests a new ad with the same
 * AdRequest, and closing the ad plays the current channel with the player chosen by
 * play.server_name.
 */
package com.app.kanale24;

import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class TvPlayAdListener extends AdListener {
    final TvPlay play;
    final AdRequest interstitial;

    TvPlayAdListener(TvPlay play, AdRequest interstitial) {
        this.play = play;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        play.interstitialAd.loadAd(interstitial);
    }

    @Override
    public void onAdClosed() {
        if(play.server_name.toLowerCase().equals("albtvtibo")) {
            // This uses the currentChannel and pendingValue that TvPlayItemClickListener set
            // before it showed the ad. The same two-way choice of player is made there when no ad
            // is loaded.
            play.playTiboChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
        } else if(play.server_name.toLowerCase().equals("albtvapi")) {
            play.playApiChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
        } else {
            // Any server_name other than the two handled values only shows this toast.
            Toast.makeText(play, "Dicka Ka Ndodhur Gabim Me Pjesen e Player(Lista)! Kontakto Ne Facebook :)", Toast.LENGTH_SHORT).show();
        }
    }
}
