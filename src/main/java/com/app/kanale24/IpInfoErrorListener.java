/*
 * Logs the message of a failed IP-info request through VolleyLog under the "getipjson" tag.
 */
package com.app.kanale24;

final class IpInfoErrorListener
  implements com.android.volley.Response.ErrorListener
{
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    com.android.volley.VolleyLog.d("getipjson", "Error: " + error.getMessage());
  }
}
