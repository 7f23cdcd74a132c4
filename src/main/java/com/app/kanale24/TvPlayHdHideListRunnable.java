/*
 * Runnable that hides the TvPlayhdv channel list while keeping its layout space.
 */
package com.app.kanale24;

import android.view.View;

class TvPlayHdHideListRunnable implements Runnable {
    final TvPlayhdv player;

    TvPlayHdHideListRunnable(TvPlayhdv player) {
        this.player = player;
    }

    public void run() {
        this.player.channelList.setVisibility(View.INVISIBLE);
    }
}
