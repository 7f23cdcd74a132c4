/*
 * Builds and shows a full-height dialog with a web view that loads a programme-guide page for one
 * channel. The page URL is the stored "epgkanal" preference with the channel name appended as is,
 * and it is fetched with no-cache headers. The close button is wired to DialogCloseListener, which
 * destroys the web view and dismisses the dialog. When no connected network is found, the web view
 * is hidden, though its load has already been started.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import core.storage.prefs.Preferences;

import java.util.HashMap;
import java.util.Map;

public abstract class EpgDialog {

    public static void show(final Context context, String channelDisplayName) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.kanale24tv_v4.R.layout.epgkanal);
        dialog.setCancelable(true);
        Preferences prefs = new Preferences(context);
        // The name is not URL-encoded: a prefix P and the name "Top 1" give "PTop 1", so spaces
        // and other reserved characters pass through raw.
        String url_ad = prefs.getString("epgkanal") + channelDisplayName;
        Log.e("URLEPG",url_ad);
        TextView txtkanalemri = (TextView) dialog.findViewById(com.kanale24tv_v4.R.id.epgtxtkanali);
        final WebView webView = (WebView) dialog.findViewById(com.kanale24tv_v4.R.id.epgkanalwebview);
        Button buttonMbyll = (Button) dialog.findViewById(com.kanale24tv_v4.R.id.mbylleepgkanal);
        // With the app cache off and the no-cache headers below, the guide is fetched fresh on
        // each show.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setClickable(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        txtkanalemri.setTextSize(16);
        String str = String.format("EPG Per Kanalin: %s", channelDisplayName);
        txtkanalemri.setText(str);
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        webView.loadUrl(url_ad, headers);
        buttonMbyll.setOnClickListener(new DialogCloseListener(webView, dialog));

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Offline, only the web view's visibility changes; the request above is not cancelled.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.e("Internet", "Interneti Aktiv");
            } else {
                Log.e("Internet", "Interneti Jo Aktiv");
                webView.setVisibility(View.GONE);
            }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only the size fields change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
