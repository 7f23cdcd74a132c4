package com.valvarex.multi.sport;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the banner's layout when the ad fails to load. Nothing here shows it again.
 */
class BannerAdListener extends AdListener {
    final CategoryItemActivitySport activity;
    final RelativeLayout layout;

    BannerAdListener(CategoryItemActivitySport categoryItemActivity, RelativeLayout relativeLayout) {
        this.activity = categoryItemActivity;
        this.layout = relativeLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.layout.setVisibility(View.GONE);
    }
}
