package com.app.kanale24;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerTokenListener implements com.android.volley.Response.Listener<JSONObject> {
    final TvPlayhdv player;

    PlayerTokenListener(TvPlayhdv player) {
        this.player = player;
    }

    /**
     * A missing "data" key leaves all three fields unchanged. If buildAuthParam throws,
     * fallbackParam is already updated while extraParam and serverLabel keep their old values.
     */
    public void onResponse(JSONObject json) {
        try {
            this.player.fallbackParam = json.getString("data");
            try {
                this.player.extraParam = this.player.buildAuthParam(this.player.fallbackParam);
                this.player.serverLabel = this.player.extraParam;
                return;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
