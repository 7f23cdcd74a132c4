/*
 * Hides the given RelativeLayout with GONE when an ad fails to load, so an empty ad slot takes no
 * space; the activity reference is stored but not read.
 */
package com.valvarex.multi.tiboiptv;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class HideLayoutAdListener extends AdListener {
    final CategoryItemActivityTibo activity;
    final RelativeLayout layout;

    HideLayoutAdListener(CategoryItemActivityTibo _context, RelativeLayout _layout) {
        this.activity = _context;
        this.layout = _layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.layout.setVisibility(View.GONE);
    }
}
