/*
 * WebView client for a channel page. Every resource the page requests is matched against
 * stream-like patterns, and a match goes to the owner's player while the WebView steps back. Page
 * start shows the loading bar and info text, and page finish hides the bar and swaps the text for
 * a hint. Links ending in a media suffix also go to the player, and all other navigation is kept
 * on the host of owner.url.
 */
package com.app.kanale24;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChannelPageClient extends WebViewClient {
    final brkan owner;

    ChannelPageClient(brkan owner) {
        this.owner = owner;
    }

    // Stream resources are handed to the player and the page is left
    @Override
    public void onLoadResource(WebView webView, String str) {
        // Each pattern passes through owner.echo before matching, and any single match is enough;
        // the cache is cleared before going back, so the stream page is not served from cache on a
        // later visit.
        if (str.startsWith(owner.echo("rtmp://")) || str.startsWith(owner.echo("rtsp://")) || str.contains(owner.echo("mipsplayer.net:")) || str.contains(owner.echo("playlist.m3u8")) || str.endsWith(owner.echo("websocket")) || str.contains(owner.echo("live.tvmak.com")) || str.contains(owner.echo("live.albanian.tv/stream")) || str.contains(owner.echo("?token=")) || str.contains(owner.echo("&token=")) || str.contains(owner.echo("?wmsAuthSign=")) || str.contains(owner.echo("?wmsAuthSign2=")) || str.startsWith(owner.echo("http://env")) || str.contains(owner.echo("aliez.me:8080")) || str.contains(owner.echo("live.abcast.net:8081")) || str.contains(owner.echo("?nimblesessionid=")) || str.contains(owner.echo("?tkn=")) || str.endsWith(owner.echo(".m3u8")) || str.contains(owner.echo("playlist.m3u8?wmsAuthSign="))) {
            owner.openPlayer(str);
            owner.webView.clearCache(true);
            owner.webView.goBack();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Visibility follows the flag b.k.d_2.ka: value 1 shows the WebView, and any other value
        // hides it while keeping its layout space (4 is View.INVISIBLE).
        if (b.k.d_2.ka == 1) {
            owner.webView.setVisibility(View.VISIBLE);
        } else {
            owner.webView.setVisibility(4);
        }
        // The raw 0 here and the 8 in onPageFinished are View.VISIBLE and View.GONE.
        owner.loadingBar.setVisibility(0);
        owner.infoText.setVisibility(0);

    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        owner.loadingBar.setVisibility(8);
        owner.infoText.setTextSize(23.0f);
        owner.infoText.setText("Nese Kanali Nuk Hapet Per Rreth 5 - 15 Sekonda Ai Nuk Punon!");
        super.onPageFinished(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            // Suffix tests are exact and case-sensitive, so "?mime=true" must be the very end of
            // the URL; returning true stops the WebView from loading the link itself.
            if (str.endsWith(".mp4") || str.endsWith(".ts") || str.endsWith("?mime=true") || str.endsWith(".m3u8")) {
                owner.openPlayer(str);
                owner.webView.clearCache(true);
                owner.webView.goBack();
                return true;
            } else if (Uri.parse(str).getHost().equals(Uri.parse(owner.url).getHost())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception unused) {
            return true;
        }
    }
}
