package com.valvarex.multi.hdvserver;

import android.util.Log;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryItemHdvResponseListener implements Response.Listener<JSONObject> {
    final CategoryItemActivityhdv activity;

    CategoryItemHdvResponseListener(CategoryItemActivityhdv activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.pendingLabel = response.getString("data");
            try {
                activity.emptyText = activity.decodeToken(activity.pendingLabel);
                Log.e("token1=", "[redacted]");
                Log.e("token2=", "[redacted]");
                activity.pendingUrl = activity.emptyText;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
