/*
 * Interstitial ad listener for TvPlayhdv. A failed load retries with the same AdRequest, and
 * closing the ad plays the selected channel using channelUrl plus the channel's own token link and
 * server label.
 */
package com.app.kanale24;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class TvAdListener extends AdListener
{
  final TvPlayhdv player;
  final AdRequest ad;

  TvAdListener(TvPlayhdv player, AdRequest ad)
  {
    this.player = player;
    this.ad = ad;
  }

  public void onAdFailedToLoad(int errorCode)
  {
    this.player.interstitialAd.loadAd(this.ad);
  }

  public void onAdClosed()
  {
    this.player.playChannel(this.player, this.player.selectedChannel.getType(), this.player.channelUrl, this.player.selectedChannel.getName(), this.player.selectedChannel.getTokenLink(), this.player.selectedChannel.getServerLabel());
  }

  public void onAdLoaded()
  {
  }
}
