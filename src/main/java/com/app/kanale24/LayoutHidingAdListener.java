/*
 * Ad listener that hides the given layout when its ad fails to load; View.GONE takes the empty ad
 * area out of layout, and a successful load leaves it as is.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class LayoutHidingAdListener extends AdListener {
    final RelativeLayout layout;
    final CategoryItemActivity activity;

    LayoutHidingAdListener(CategoryItemActivity activity, RelativeLayout layout) {
        this.activity= activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        layout.setVisibility(View.GONE);
    }
}
