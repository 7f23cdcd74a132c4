/*
 * Logs the message of a failed user-agent request through VolleyLog under the "merruauser" tag.
 */
package com.app.kanale24;

final class UserAgentErrorListener
  implements com.android.volley.Response.ErrorListener
{
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    com.android.volley.VolleyLog.d("merruauser", "Error: " + error.getMessage());
  }
}
