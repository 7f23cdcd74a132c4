/*
 * Static helpers: a connectivity check, and a blocking HTTP GET that returns the body as text or
 * null. The check names and the fetch names are aliases of one method each. The fetch blocks, so
 * callers run it off the main thread (here, inside AsyncTask.doInBackground), where Android
 * otherwise raises NetworkOnMainThreadException.
 */
package com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network check and plain GET of a URL's body, used by the list screens' background tasks.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network, so the
        // result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The network must be connected, not just available or connecting.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** The body of a GET of the URL, or null when it can't be had. */
    public static String getJSONString(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read limits are each 15 seconds; a timeout throws and ends in the
            // catch below as null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The loop reads 8 KB chunks until the stream returns -1 at its end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The bytes are always decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                // The connection is disconnected even when reading throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure gives null, including a bad URL, a timeout, or an HTTP error status, for
            // which getInputStream throws.
            return null;
        }
    }

    public static String fetch(String url) {
        return getJSONString(url);
    }

    public static String fetchContent(String url) {
        return getJSONString(url);
    }

    public static String fetchUrl(String url) {
        return getJSONString(url);
    }

    public static String downloadString(String url) {
        return getJSONString(url);
    }
}
