package com.app.kanale24;

import android.widget.Toast;

class TvPlayAdListener extends com.google.android.gms.ads.a_2 {
    final TvPlay play;
    final com.google.android.gms.ads.c_2 interstitial;

    TvPlayAdListener(TvPlay play, com.google.android.gms.ads.c_2 interstitial) {
        this.play = play;
        this.interstitial = interstitial;
    }

    @Override
    public void d() {

    }

    @Override
    public void a(int errorCode) {
        // Hands the same interstitial back to play.interstitialAd.
        play.interstitialAd.a(interstitial);
    }

    @Override
    public void a() {
        // Same server dispatch as TvPlayItemClickListener, matched case-insensitively; keep both
        // in step. pendingValue comes from that click handler.
        if(play.server_name.toLowerCase().equals("albtvtibo")) {
            play.playTiboChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
        } else if(play.server_name.toLowerCase().equals("albtvapi")) {
            play.playApiChannel(play,play.currentChannel.getServer(),play.pendingValue,play.currentChannel.getName(),play.currentChannel.getUserAgent(),play.currentChannel.getAltUrl());
        } else {
            // Any server_name other than the two handled values only shows this toast.
            Toast.makeText(play, "Dicka Ka Ndodhur Gabim Me Pjesen e Player(Lista)! Kontakto Ne Facebook :)", Toast.LENGTH_SHORT).show();
        }
    }
}
