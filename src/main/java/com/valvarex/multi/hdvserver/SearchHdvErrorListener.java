package com.valvarex.multi.hdvserver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchHdvErrorListener implements Response.ErrorListener {
    final Searchhdv activity;

    SearchHdvErrorListener(Searchhdv activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
