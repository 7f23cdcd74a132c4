package com.valvarex.multi.hdvserver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryItemHdvErrorListener implements Response.ErrorListener {
    final CategoryItemActivityhdv activity;

    CategoryItemHdvErrorListener(CategoryItemActivityhdv activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
