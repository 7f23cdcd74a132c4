/*
 * Handles the IP-info JSON reply requested by IpRequests.fetchIpInfo: it logs the body and copies
 * its "query", "country" and "city" strings into Preferences under userip, country and city.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class IpInfoListener
  implements com.android.volley.Response.Listener<JSONObject>
{
  final Context context;

  IpInfoListener(Context context)
  {
    this.context = context;
  }

  public void onResponse(JSONObject json)
  {
    Log.d("getipjson", json.toString());
    core.storage.prefs.Preferences preferences = new core.storage.prefs.Preferences(this.context);
    SharedPreferences.Editor editor = this.context.getSharedPreferences("userip", 0).edit();
    try
    {
      // getString throws when a key is missing. All three reads come before any write, so one
      // missing key stores none of the values and shows an error toast instead.
      String userIp = json.getString("query");
      String country = json.getString("country");
      String city = json.getString("city");
      preferences.putString("userip", userIp);
      preferences.putString("country", country);
      preferences.putString("city", city);
      editor.apply();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(this.context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }
}
