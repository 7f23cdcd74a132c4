package com.valvarex.multi.hdvserver;

import android.util.Log;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class SearchHdvResponseListener implements Response.Listener<JSONObject> {
    final Searchhdv activity;

    SearchHdvResponseListener(Searchhdv activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.encodedToken = response.getString("data");
            try {
                activity.decodedToken = activity.decodeToken(activity.encodedToken);
                Log.e("token1=", "[redacted]");
                Log.e("token2=", "[redacted]");
                activity.freshToken = activity.decodedToken;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
