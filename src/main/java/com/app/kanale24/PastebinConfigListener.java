/*
 * Handles a second JSON config response by copying eight string keys into Preferences. The five
 * dialog and server-status keys get a "pastebin_" prefix, while the three "open_" keys keep their
 * names. Each value is read before any is written, so a single missing key throws JSONException
 * and leaves all eight preferences unchanged.
 */
package com.app.kanale24;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import core.storage.prefs.Preferences;

final class PastebinConfigListener implements Response.Listener<JSONObject> {
    final Preferences prefs;

    PastebinConfigListener(Preferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The full body is logged under the tag "PASTEBIN" before any key is checked.
        Log.d("PASTEBIN", response.toString());
        try {
            String isserveronline = response.getString("isserveronline");
            String dialog_titulli = response.getString("dialog_titulli");
            String dialog_subtitle = response.getString("dialog_subtitle");
            String dialog_body = response.getString("dialog_body");
            String dialog_button = response.getString("dialog_button");
            String open_kodi = response.getString("open_kodi");
            String open_isneeded = response.getString("open_isneeded");
            String open_lojaur = response.getString("open_lojaur");
            prefs.put("pastebin_isserveronline", isserveronline);
            prefs.put("pastebin_dialog_titulli", dialog_titulli);
            prefs.put("pastebin_dialog_subtitle", dialog_subtitle);
            prefs.put("pastebin_dialog_body", dialog_body);
            prefs.put("pastebin_dialog_button", dialog_button);
            prefs.put("open_kodi", open_kodi);
            prefs.put("open_isneeded", open_isneeded);
            prefs.put("open_lojaur", open_lojaur);
        } catch (JSONException e) {
            // The failure is only printed; values stored by earlier responses stay in place.
            e.printStackTrace();
        }
    }
}
