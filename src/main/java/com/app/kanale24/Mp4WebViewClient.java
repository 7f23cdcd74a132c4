/*
 * WebView client for the brweb screen. Media URLs go to owner.openPlayer whether they come from
 * resources the page loads or from links it follows, and the owner's progress bar is shown while a
 * page loads. Other navigation is allowed only on the host of owner.url.
 */
package com.app.kanale24;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Mp4WebViewClient extends WebViewClient {
    final brweb owner;

    Mp4WebViewClient(brweb owner) {
        this.owner = owner;
    }

    /**
     * These two markers match anywhere in a resource URL, ignoring case. The suffix tests below
     * are case-sensitive and go through owner.echo.
     */
    String mimeMarker = "mime=video/mp4";

    String validFromMarker = "h264.mp4?validfrom";

    @Override
    public void onLoadResource(WebView webView, String str) {
        boolean contains = str.toLowerCase().contains(mimeMarker.toLowerCase());
        boolean contains2 = str.toLowerCase().contains(validFromMarker.toLowerCase());
        // A match does not step the WebView back, so the page stays loaded; each matching resource
        // on a page calls openPlayer again.
        if (contains || str.endsWith(owner.echo(".mp4")) || contains2 || str.endsWith(owner.echo(".ts")) || str.endsWith(owner.echo("?mime=true")) || str.endsWith(owner.echo(".m3u8"))) {
            owner.openPlayer(str);
            owner.webView.clearCache(true);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        owner.progressBar.setVisibility(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        owner.progressBar.setVisibility(8);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Returning true after openPlayer stops the WebView from loading the media link
            // itself. The suffix checks are case-sensitive, so "video.MP4" falls through to the
            // host rule.
            if (url.endsWith(".mp4") || url.endsWith(".ts") || url.endsWith("?mime=true") || url.endsWith(".m3u8")) {
                owner.openPlayer(url);
                owner.webView.clearCache(true);
                return true;
            } else if (Uri.parse(url).getHost().equals(Uri.parse(owner.url).getHost())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }
}
