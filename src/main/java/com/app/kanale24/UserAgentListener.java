/*
 * Handles the user-agent JSON reply from IpRequests.fetchUserAgent: it reads "UA", appends a
 * random number and stores the result in Preferences under "useragentgjeneruar".
 */
package com.app.kanale24;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class UserAgentListener
  implements com.android.volley.Response.Listener<JSONObject>
{
  final Context context;
  final Random random;

  UserAgentListener(Context context, Random random)
  {
    this.context = context;
    this.random = random;
  }

  public void onResponse(JSONObject json)
  {
    Log.d("merruauser", json.toString());
    core.storage.prefs.Preferences preferences = new core.storage.prefs.Preferences(this.context);
    try
    {
      String userAgent = json.getString("UA");
      // The suffix is an int from zero up to, but not including, the literal's length; for
      // example, UA "X" and a draw of 7 give "X7".
      String generatedUserAgent = userAgent + this.random.nextInt("eyrjhnvmnskl;1234567890qwertyuiop[]asdfghjkl;zxcvbnm,./".length());
      preferences.putString("useragentgjeneruar", generatedUserAgent);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(this.context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }
}
