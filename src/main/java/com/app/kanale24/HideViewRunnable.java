/*
 * Runnable that sets TvPlay's channel list to INVISIBLE, which keeps its layout space, unlike
 * GONE.
 */
package com.app.kanale24;

import android.view.View;

// Hides the channel list
class HideViewRunnable implements Runnable {
    final TvPlay play;

    HideViewRunnable(TvPlay play) {
        this.play = play;
    }

    @Override
    public void run() {
        play.channelList.setVisibility(View.INVISIBLE);
    }

}
