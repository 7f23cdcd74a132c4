package com.app.kanale24;

class PlayerErrorListener implements b.b.a.s.ErrorListener {
    final TvPlayhdv player;

    PlayerErrorListener(TvPlayhdv player) {
        this.player = player;
    }

    /**
     * Failures are ignored, and player fields keep their previous values.
     */
    public void a(b.b.a.x error) {
    }
}
