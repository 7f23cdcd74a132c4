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
     * A missing "data" key leaves all three fields unchanged. If decodeToken throws,
     * encodedToken is already updated while decodedToken and freshToken keep their old values.
     */
    public void onResponse(JSONObject json) {
        try {
            this.player.encodedToken = json.getString("data");
            try {
                this.player.decodedToken = this.player.decodeToken(this.player.encodedToken);
                this.player.freshToken = this.player.decodedToken;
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
