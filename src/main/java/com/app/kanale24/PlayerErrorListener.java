/*
 * Volley error callback that ignores every error; the stored player is never read.
 */
package com.app.kanale24;

class PlayerErrorListener implements com.android.volley.Response.ErrorListener {
    final TvPlayhdv player;

    PlayerErrorListener(TvPlayhdv player) {
        this.player = player;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
