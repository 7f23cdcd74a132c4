/*
 * Handles a channel tap inside the TvPlayhdv player. It hides the channel list, moves focus to the
 * player layout and records the channel and its URL. It then either shows a ready interstitial ad
 * or plays the channel at once, and on both paths it requests the next ad with the same AdRequest.
 */
package com.app.kanale24;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.kanale24tv_v4.R;

class ChannelSelectListener
  implements AdapterView.OnItemClickListener
{
  final TvPlayhdv player;
  final AdRequest ad;

  ChannelSelectListener(TvPlayhdv player, AdRequest ad)
  {
    this.player = player;
    this.ad = ad;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
  {
    player.selectedChannel = player.channels.get(position);
    new core.storage.prefs.Preferences(player.getApplicationContext());
    Animation animation = AnimationUtils.loadAnimation(player.getApplicationContext(), R.anim.slide_bottom);
    player.channelList.startAnimation(animation);
    // The slide animation starts on every tap, but the list is hidden only if it was visible.
    if (player.channelList.getVisibility() == View.VISIBLE)
      player.channelList.setVisibility(View.INVISIBLE);
    player.channelList.clearFocus();
    player.playerLayout.setFocusable(true);
    player.playerLayout.setFocusableInTouchMode(true);
    player.playerLayout.requestFocus();
    player.channelUrl = player.selectedChannel.getUrl();
    // When interstitialAd.isLoaded() returns true, this click returns without calling playChannel.
    if (player.interstitialAd.isLoaded())
    {
      // selectedChannel and channelUrl are already set; TvAdListener.onAdClosed reads them to play
      // the channel once the ad closes.
      player.interstitialAd.show();
      player.interstitialAd.loadAd(this.ad);
      return;
    }
    player.playChannel(player, player.selectedChannel.getType(), player.channelUrl, player.selectedChannel.getName(), player.tokenLink, player.freshToken);
    player.interstitialAd.loadAd(this.ad);
  }
}
