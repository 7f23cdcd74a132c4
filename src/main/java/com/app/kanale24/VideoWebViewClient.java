/*
 * WebViewClient for the brfil activity that watches loads for direct media URLs. It passes each
 * match to handleVideoLink, then clears the cache and steps the web view back one page.
 * onPageStarted and onPageFinished toggle the loading bar, the web view and the info text, with a
 * random tip from AppConfig.tips. shouldOverrideUrlLoading applies a similar media check to
 * navigations and otherwise keeps the view on the host of the activity's original URL.
 */
package com.app.kanale24;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.AppConfig;

class VideoWebViewClient extends WebViewClient {
    
    /**
     * Both markers are matched case-insensitively anywhere in a resource URL, not just at its end.
     */
    String mimeMarker = "mime=video/mp4";
    String tsMarker = "h264.mp4?validfrom";
    final brfil webActivity;
    final int tipCount;
    
    VideoWebViewClient(brfil activity, int count) {
        this.webActivity = activity;
        this.tipCount = count;
    }
    
    // Intercepts direct media resources and hands them to the activity
    @Override public void onLoadResource(WebView view, String url) {
        boolean hasMime = url.toLowerCase().contains(this.mimeMarker.toLowerCase());
        boolean hasTs = url.toLowerCase().contains(this.tsMarker.toLowerCase());
        
        // Suffix checks use whatever resolveSuffix returns, while shouldOverrideUrlLoading
        // compares raw suffixes. The two paths can match different URLs.
        if (hasMime || url.endsWith(this.webActivity.resolveSuffix(".mp4")) 
            || hasTs || url.endsWith(this.webActivity.resolveSuffix(".ts")) 
            || url.endsWith(this.webActivity.resolveSuffix("?mime=true")) 
            || url.endsWith(this.webActivity.resolveSuffix(".m3u8"))) {
            this.webActivity.handleVideoLink(url);
            this.webActivity.webView.clearCache(true);
            this.webActivity.webView.goBack();
        }
    }
    
    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // tipCount bounds the index, so a tipCount of 5 gives 0 to 4. nextInt throws for zero or a
        // negative count, and tipCount must not exceed AppConfig.tips.length.
        int index = brfil.random.nextInt(this.tipCount);
        String randomTip = AppConfig.tips[index];
        super.onPageStarted(view, url, favicon);
        this.webActivity.loadingBar.setVisibility(View.VISIBLE);
        this.webActivity.webView.setVisibility(View.INVISIBLE);
        this.webActivity.infoText.setText("Ju Lutem Prisni Po Gjehet Linku Per Filmin :)\nNese Nuk Punon Ju Lutem Provojeni Prap :)\n\nKlikoni Tek Filmi Per Tu Hapur Nese Nuk Hapet Automatikisht :)\n\n\n\nTIP: " + randomTip);
    }
    
    @Override public void onPageFinished(WebView view, String url) {
        this.webActivity.loadingBar.setVisibility(View.GONE);
        this.webActivity.webView.setVisibility(View.VISIBLE);
        this.webActivity.infoText.setText("Klikoni DISA HERE Tek Filmi Per Tu Hapur Nese Nuk Hapet Automatikisht :)");
        super.onPageFinished(view, url);
    }
    
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            boolean isVideoLink = url.endsWith(".mp4") || url.endsWith(".ts") || url.endsWith("?mime=true") || url.endsWith(".m3u8");
            
            if (isVideoLink) {
                this.webActivity.handleVideoLink(url);
                this.webActivity.webView.clearCache(true);
                this.webActivity.webView.goBack();
                return true;
            }
            
            Uri newUri = Uri.parse(url);
            Uri originalUri = Uri.parse(this.webActivity.url);
            
            // Only navigation within the original host is allowed
            return !newUri.getHost().equals(originalUri.getHost());
        } catch (Exception error) {
            return true;
        }
    }
}
