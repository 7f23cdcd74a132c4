/*
 * Startup helpers that first scan the device hosts file for "admob" entries, then either start the
 * splash delay or show a warning dialog. They also fetch remote JSON settings into Preferences
 * through the app's shared Volley queue. loadAppData clears all stored settings and requests
 * appdata.json, with AdConfigListener filling the Preferences and ServerErrorListener taking
 * failures; offline it opens MainActivity at once. checkAdsConfigured reloads that data only when
 * a stored ad key is empty. checkServerStatus fetches the status document into the same
 * Preferences without clearing them first.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import com.android.volley.toolbox.JsonObjectRequest;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

/**
 * Holds only static members; being abstract, it cannot be instantiated.
 */
public abstract class StartupChecks {

    static String jsonStatusKey = "jsonstatus";
    private static String appDataPath = AppConfig.baseUrl + AppConfig.dataPath + "appdata.json";
    static String appDataFallbackPath = AppConfig.fallbackBaseUrl + AppConfig.dataPath + "appdata.json";
    /**
     * loadAppData requests whatever appDataFile holds at call time, so code that assigns it
     * another address, such as appDataFallbackPath, redirects later loads.
     */
    static String appDataFile = appDataPath;

    static boolean isChecked = false;
    static String logTag = StartupChecks.class.getSimpleName();

    private static String checkUrl = AppConfig.statusUrl;
    public static String facebookUrl = "https://www.facebook.com/examplepage/";
    public static String supportEmail = "report@mail.example";

	/**
	 * Reads /etc/hosts line by line, and any line containing "admob" counts as ad blocking. A
	 * missing or unreadable file is caught as IOException and counts as not blocked. When nothing
	 * is blocked, SplashDelayThread starts. When blocked, a warning dialog with
	 * StartupAdBlockCallback is shown instead, and the splash thread never starts.
	 */
	public static void showAdBlockWarningIfBlocked(final Context context){
        boolean isAdsBlocked = false;
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob")) {
                    isAdsBlocked = true;
                    break;
                }
            }
            br.close();
        } catch (UnknownHostException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(!isAdsBlocked) { //NESE ADS PASSED
            Thread splashTread = new SplashDelayThread(context);
            splashTread.start();
        }

        if(isAdsBlocked){
            new MaterialStyledDialog.Builder(context)
                    .a("Kujdes!")
                    .b(Html.fromHtml(
                                    "<b><p>Ju" +
                                    " Keni Bllokues Reklamash Aktiv</b></p>\n" +
                                    "\n" +
                                    "Ju" +
                                    " Lutem Hiqeni Bllokuesin e Reklamave Pasi Reklamat Janë e Vetmja Mënyrë " +
                                    "Që Ky App Te Rrijë Hapur Pasi Reklamat Mbulojnë Shumicën e Pagesave Që Janë " +
                                    "Të Nevojshme Për Të Mbajtur TvBox Aktiv<b><p>\n" +
                                    "\n" +
                                    "Faleminderit Për Mirëkuptimin</p></b>"))
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .b(true)
                    .a(true)
                    .c(false)
                    .c("Faleminderit :)")
                    .a(new StartupAdBlockCallback(context))
                    .a()
                    .show();
        }

    }

    /**
     * Same hosts-file scan as showAdBlockWarningIfBlocked. It shows the warning, with
     * AdBlockNoticeCallback as the button callback, only when an "admob" line is found. It starts
     * no splash thread in either case.
     */
    public static void showAdBlockWarningIfNotBlocked(final Context context){
        boolean isAdsBlocked = false;
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob")) {
                    isAdsBlocked = true;
                    break;
                }
            }
            br.close();
        } catch (UnknownHostException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(isAdsBlocked) {
            new MaterialStyledDialog.Builder(context)
                    .a("Kujdes!")
                    .b(Html.fromHtml(
                            "<b><p>Ju" +
                                    " Keni Bllokues Reklamash Aktiv</b></p>\n" +
                                    "\n" +
                                    "Ju" +
                                    " Lutem Hiqeni Bllokuesin e Reklamave Pasi Reklamat Janë e Vetmja Mënyrë " +
                                    "Që Ky App Te Rrijë Hapur Pasi Reklamat Mbulojnë Shumicën e Pagesave Që Janë " +
                                    "Të Nevojshme Për Të Mbajtur TvBox Aktiv<b><p>\n" +
                                    "\n" +
                                    "Faleminderit Për Mirëkuptimin</p></b>"))
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .b(true)
                    .a(true)
                    .c(false)
                    .c("Faleminderit :)")
                    .a(new AdBlockNoticeCallback(context))
                    .a()
                    .show();
        }
    }

	/**
	 * Clears every stored preference before the network check, so even an offline launch reaches
	 * MainActivity with empty settings. Online, the request for appDataFile goes onto the shared
	 * queue. AdConfigListener gets the same Preferences object to fill.
	 */
	public static void loadAppData(Context context){
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        Preferences prefs = new Preferences(context);
        prefs.clear();

        if (ni != null && ni.isConnected()) {
            BasicAuthJsonRequest request = new BasicAuthJsonRequest(0,appDataFile,null,
                    new AdConfigListener(context, prefs),
                    new ServerErrorListener(context));
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // no network
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Online, fetches checkUrl with a GET (Volley method 0) and no body, and
     * PastebinConfigListener writes into the Preferences. Nothing is cleared first, and offline
     * the method does nothing.
     */
    public static void checkServerStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
       Preferences prefs = new Preferences(context);

        if (ni != null && ni.isConnected()) {
            JsonObjectRequest request = new JsonObjectRequest(0,
                    checkUrl, null, new PastebinConfigListener(prefs),
                    new PastebinErrorListener());
            AppController.getInstance().addToRequestQueue(request);
        }
    }
    /**
     * Online only: if any of "interstital", "bannerads", "dialogboxadunit", "isadspopenabled" or
     * "isadspopenabledplayer" reads empty, loadAppData runs and wipes all preferences before
     * refetching. With all five set, nothing is fetched. The log line runs either way while
     * online.
     */
    public static void checkAdsConfigured(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null && ni.isConnected()) {
    	Preferences prefs = new Preferences(context);	
    	

    	  if (prefs.getString("interstital").isEmpty() == true || prefs.getString("bannerads").isEmpty() == true 
    			  || prefs.getString("dialogboxadunit").isEmpty() == true  || prefs.getString("isadspopenabled").isEmpty() == true 
    			  || prefs.getString("isadspopenabledplayer").isEmpty() == true) {	
         
        	loadAppData(context);
        	
      }
      Log.e("kontrollotedhenat=", " u Kontrolluan");
       
    }}

   
}
