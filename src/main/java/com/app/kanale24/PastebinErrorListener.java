/*
 * Volley error handler for StartupChecks.checkServerStatus; it only logs the error message through
 * VolleyLog and changes no state.
 */
package com.app.kanale24;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

final class PastebinErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("PASTEBIN","Error: " + error.getMessage());

    }
}
