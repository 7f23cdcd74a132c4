/*
 * Handles a successful JSON response for the app's remote configuration. It logs the body, runs
 * the ad-block warning check, then copies each expected key into Preferences, where other screens
 * read it back; ReportClickListener, for one, reads "raportimetaktive". Reads and writes alternate
 * inside one try block. The first missing key throws JSONException and stops the copy, so keys
 * written before it are updated and the rest keep their old values. StartupChecks.isChecked is set
 * to true only when every key has been read and stored.
 */
package com.app.kanale24;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import core.storage.prefs.Preferences;

/**
 * Volley listener built with the Context used for the warning check and the Preferences store that
 * receives every value.
 */
final class AdConfigListener implements Response.Listener<JSONObject> {
    final Context context;
    final Preferences prefs;

    AdConfigListener(Context context, Preferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d(StartupChecks.logTag, response.toString());
        // This runs before any key is parsed, so the warning check happens even when the response
        // lacks keys.
        StartupChecks.showAdBlockWarningIfBlocked(context);
        try {
            // These three values are not kept. Each getString call only requires its key to exist,
            // throwing JSONException and ending the copy if one is missing. The three ad unit
            // preferences below get fixed strings whatever the response holds.
            response.getString("popupid");
            response.getString("bannerid");
            response.getString("dialogboxadunit");
            prefs.put("interstital", "YOUR_INTERSTITIAL_AD_UNIT_ID");
            prefs.put("bannerads", "YOUR_BANNER_AD_UNIT_ID");
            prefs.put("dialogboxadunit", "YOUR_DIALOG_AD_UNIT_ID");
            String isadspopenabled = response.getString("isadspopenabled");
            String kohaadspop = response.getString("kohaadspop");
            String isadspopenabledplayer = response.getString("isadspopenabledplayer");
            prefs.put("isadspopenabled", isadspopenabled);
            // kohaadspop, like kohaadspopnoad below, must hold a decimal integer string:
            // Integer.parseInt turns "3" into the int 3, which is stored as an int while the other
            // keys are stored as strings. A value such as "3.5" throws NumberFormatException,
            // which is not a JSONException and so passes out of this method.
            prefs.put("kohaadspop", Integer.parseInt(kohaadspop));
            prefs.put("isadspopenabledplayer", isadspopenabledplayer);
            String kohaadspopnoad = response.getString("kohaadspopnoad");
            prefs.put("kohaadspopnoad", Integer.parseInt(kohaadspopnoad));
            String ndeshjemenu = response.getString("ndeshjemenu");
            prefs.put("ndeshjemenu", ndeshjemenu);

            String rekaktivBefOpen = response.getString("rekaktiv_befopench");
            prefs.put("rekaktiv_befopench", rekaktivBefOpen);
            String rekaktivOnCat = response.getString("rekaktiv_oncat");
            prefs.put("rekaktiv_oncat", rekaktivOnCat);


            String useragentgjeneruaraktiv = response.getString("useragentgjeneruaraktiv");
            prefs.put("useragentgjeneruaraktiv", useragentgjeneruaraktiv);
            String raportimet = response.getString("raportimet");
            // The stored key differs from the response key: "raportimet" is saved as
            // "raportimetaktive", which ReportClickListener compares with "disable".
            prefs.put("raportimetaktive", raportimet);
            String useragentalbtv = response.getString("useragentkanale24");
            // This value is also saved under a different key: "useragentkanale24" becomes
            // "useragentalbtv".
            prefs.put("useragentalbtv", useragentalbtv);
            //Brouser Ag
            String webbrouserag = response.getString("webbrouserag");
            prefs.put("webbrouserag", webbrouserag);
            String webbrouseragaktiv = response.getString("webbrouseragaktiv");
            prefs.put("webbrouseragaktiv", webbrouseragaktiv);
            String raportimetext = response.getString("raportimetext");
            prefs.put("raportimetext", raportimetext);
            //Elitehd
            String useragentelitehd = response.getString("useragentelitehd");
            String useragentelitehdreq = response.getString("useragentelitehdreq");
            String useragentelitehdlinkreq = response.getString("useragentelitehdlinkreq");
            prefs.put("useragentelitehd", useragentelitehd);
            prefs.put("useragentelitehdreq", useragentelitehdreq);
            prefs.put("useragentelitehdlinkreq", useragentelitehdlinkreq);
            String androidrequrl = response.getString("androidrequrl");
            prefs.put("androidrequrl", androidrequrl);
            String iosorandroid = response.getString("iosorandroid");
            prefs.put("iosorandroid", iosorandroid);
            String offchurl = response.getString("offchurl");
            prefs.put("offchurl", offchurl);
            String pw = response.getString("pw");
            prefs.put("pw", pw);
            //EPGFULLURL
            String epgfull = response.getString("epgfull");
            prefs.put("epgfull", epgfull);
            String epgkanal = response.getString("epgkanal");
            prefs.put("epgkanal", epgkanal);
            //PPBUTTON
            String ppbutton = response.getString("ppbutton");
            String ppurl = response.getString("ppurl");
            String pptxt = response.getString("pptxt");
            prefs.put("pptxt", pptxt);
            prefs.put("ppbutton", ppbutton);
            prefs.put("ppurl", ppurl);
            //MESAZHET
            String njoftimebox = response.getString("njoftimebox");
            prefs.put("njoftimebox", njoftimebox);
            String urlnj = response.getString("urlnjoftimebox");
            prefs.put("urlnjoftimebox", urlnj);
            String updatebox = response.getString("updatebox");
            prefs.put("updatebox", updatebox);
            String tbox = response.getString("tipsbox");
            prefs.put("tipsbox", tbox);
            String title = response.getString("title");
            prefs.put("title", title);
            String subtitle = response.getString("subtitle");
            prefs.put("subtitle", subtitle);
            String body = response.getString("body");
            prefs.put("body", body);
            String urlopen = response.getString("urlopen");
            prefs.put("urlopen", urlopen);
            String bnttxt = response.getString("butonnegativtxt");
            prefs.put("butonnegativtxt", bnttxt);
            String bpttxt = response.getString("butonpositivtxt");
            prefs.put("butonpositivtxt", bpttxt);
            //TOKEN CHANNELS
            String albtokendown = response.getString("albaniantv_tokendown");
            prefs.put("albaniantv_tokendown", albtokendown);
            String albuseragent = response.getString("albaniantv_useragent");
            prefs.put("albaniantv_useragent", albuseragent);
            String geektokendown = response.getString("geektv_tokendown");
            prefs.put("geektv_tokendown", geektokendown);
            String geekuseragent = response.getString("geektv_useragent");
            prefs.put("geektv_useragent", geekuseragent);
            //UPDATE
            String updateurl = response.getString("UpdateURL");
            prefs.put("UpdateURL", updateurl);
            String updateapkname = response.getString("UpdateAPKName");
            prefs.put("UpdateAPKName", updateapkname);
            // Reached only when every getString and parseInt above succeeded, so the flag marks a
            // complete copy.
            StartupChecks.isChecked = true;

        } catch (JSONException e) {
            // A missing key is only printed. isChecked keeps its previous value and this method
            // makes no further attempt.
            e.printStackTrace();
        }

    }
}
