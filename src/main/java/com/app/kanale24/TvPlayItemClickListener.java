/*
 * Handles a tap in the TvPlay channel list. It records the channel, slides the list out and moves
 * focus to the player layout. It then builds the URL to play from the channel's server type and
 * either shows a loaded interstitial or plays the channel directly. In both paths the player
 * depends on play.server_name, and TvPlayAdListener repeats that choice when the ad closes. An ad
 * request starts at the end of every tap, so another interstitial loads for the next tap.
 */
package com.app.kanale24;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.kanale24tv_v4.R;

import core.storage.prefs.Preferences;

class TvPlayItemClickListener implements AdapterView.OnItemClickListener {
    final TvPlay play;
    final AdRequest interstitial;

    TvPlayItemClickListener(TvPlay play, AdRequest interstitial) {
        this.play = play;
        this.interstitial = interstitial;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        play.currentChannel = play.channels.get(position);
        new Preferences(play.getApplicationContext());
        Animation slide = AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.slide_bottom);
        play.channelList.startAnimation(slide);
        if (play.channelList.getVisibility() == View.VISIBLE) {
            play.channelList.setVisibility(View.INVISIBLE);
        }
        play.channelList.clearFocus();
        // Focus moves to playerLayout so key and remote input reach the player rather than the
        // hidden list.
        play.playerLayout.setFocusable(true);
        play.playerLayout.setFocusableInTouchMode(true);
        play.playerLayout.requestFocus();
        // This test ignores case. randomFlag then decides between the alternate URL and the main
        // URL on each tap.
        if (play.currentChannel.getServer().toLowerCase().equals("l2")) {
            if (play.randomFlag()) {
                play.pendingValue = play.currentChannel.getAltUrl();
            } else {
                play.pendingValue = play.currentChannel.getUrl();
            }
        } else if (play.currentChannel.getServer().equals("albaniantv")) {
            // The URL is built from play.token right after fetchAlbToken returns, so the fetch
            // must have set the token by then; the geektv branch below depends on fetchGeekToken
            // in the same way.
            play.fetchAlbToken();
            play.pendingValue = play.currentChannel.getUrl() + play.token;
        } else if(play.currentChannel.getServer().equals("geektv")) {
            play.fetchGeekToken();
            play.pendingValue = play.currentChannel.getUrl() + play.token;
        } else {
            play.pendingValue = play.currentChannel.getUrl();
        }
        if (play.interstitialAd.isLoaded()) {
            play.interstitialAd.show();
        } else {
            // The player is chosen by play.server_name, not by the channel's own server.
            if(play.server_name.toLowerCase().equals("albtvtibo")) {
                play.playTiboChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
            } else if(play.server_name.toLowerCase().equals("albtvapi")) {
                play.playApiChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
            } else {
                Toast.makeText(play, "Dicka Ka Ndodhur Gabim Me Pjesen e Player! Kontakto Ne Facebook :)", Toast.LENGTH_SHORT).show();
            }
        }
        play.interstitialAd.loadAd(interstitial);
    }
}
