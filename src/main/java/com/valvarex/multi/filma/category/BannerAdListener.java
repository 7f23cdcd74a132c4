/*
 * Ad listener that collapses the banner's container when the ad fails to load, so the empty slot
 * takes no layout space.
 */
package com.valvarex.multi.filma.category;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener
{
  final CategoryItemActivityfilma activity;
  final RelativeLayout adContainer;

  BannerAdListener(CategoryItemActivityfilma activity, RelativeLayout adContainer)
  {
    super();
    this.activity = activity;
    this.adContainer = adContainer;
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    // GONE, unlike INVISIBLE, also frees the container's space.
    adContainer.setVisibility(View.GONE);
  }
}
