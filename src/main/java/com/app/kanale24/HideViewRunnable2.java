package com.app.kanale24;

import android.view.View;

class HideViewRunnable2 implements Runnable {
    final TvPlayhdv player;

    HideViewRunnable2(TvPlayhdv player) {
        this.player = player;
    }

    /**
     * INVISIBLE keeps the list's layout space reserved, unlike GONE.
     */
    public void run() {
        this.player.channelList.setVisibility(View.INVISIBLE);
    }
}
