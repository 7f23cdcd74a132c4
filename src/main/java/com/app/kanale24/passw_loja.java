/*
 * Loads the page whose URL is stored in Preferences under "open_lojaur" into a JavaScript-enabled
 * WebView, sending no-cache headers. It hides the WebView when no network is connected and wires
 * the back button to LojaBackClickListener.
 */
package com.app.kanale24;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import com.kanale24tv_v4.R;

public class passw_loja extends android.support.v7.app.AppCompatActivity {
    Button backButton;
    WebView webView;
    SharedPreferences prefs = null;

    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, since features
        // cannot be requested once content is set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pasw_screen_loja);
        String url = new core.storage.prefs.Preferences(this).getString("open_lojaur");
        this.webView = ((WebView) findViewById(R.id.loja_webview));
        this.backButton = (Button) findViewById(R.id.buton_mbrapa);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(false);
        // The no-cache headers ask servers and proxies not to return a stored copy of the page.
        Map<String, String> headers = new HashMap<>(2);
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        this.webView.loadUrl(url, headers);
        // getActiveNetworkInfo returns null when no network is active, and the null check treats
        // that case as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.e("Internet", "Interneti Aktiv");
        } else {
            Log.e("Internet", "Interneti Jo Aktiv");
            // The load has already been started, so going offline only hides the WebView rather
            // than stopping the request.
            this.webView.setVisibility(View.GONE);
        }

        this.backButton.setOnClickListener(new LojaBackClickListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The back button ("buton_mbrapa") leaves this screen for the code screen under it.
     */
    static void handleButtonClick(passw_loja screen) {
        screen.finish();
    }
}
