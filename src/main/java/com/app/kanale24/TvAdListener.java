package com.app.kanale24;

class TvAdListener extends com.google.android.gms.ads.a_2
{
  final TvPlayhdv player;
  final com.google.android.gms.ads.c_2 ad;

  TvAdListener(TvPlayhdv player, com.google.android.gms.ads.c_2 ad)
  {
    this.player = player;
    this.ad = ad;
  }

  public void a(int errorCode)
  {
    this.player.adView.a(this.ad);
  }

  /**
   * Plays using the token link and server label stored on the selected channel, not the player's
   * own fields.
   */
  public void a()
  {
    this.player.playChannel(this.player, this.player.selectedChannel.getType(), this.player.channelGroup, this.player.selectedChannel.getName(), this.player.selectedChannel.getTokenLink(), this.player.selectedChannel.getServerLabel());
  }

  public void d()
  {
  }
}
