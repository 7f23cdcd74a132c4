package com.app.kanale24;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kanale24tv_v4.R;

/**
 * Shows the comments page given in the "url" extra. A window the page opens (the log-in popup)
 * is laid over it; when the popup closes itself, WebViewRemoveRunnable removes it and reloads.
 */
public class FbCommentsActivity extends Activity {
    ViewGroup container;
    View popupView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbcomments);
        container = (ViewGroup) findViewById(R.id.fbcomments_container);
        webView = (WebView) findViewById(R.id.fbcomments_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(new UriWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView popup = new WebView(FbCommentsActivity.this);
                popup.getSettings().setJavaScriptEnabled(true);
                popup.setWebViewClient(new UriWebViewClient(FbCommentsActivity.this));
                popupView = popup;
                container.addView(popup);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
                resultMsg.sendToTarget();
                return true;
            }
        });
        reload();
    }

    void reload() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    static class UriWebViewClient extends WebViewClient {
        final FbCommentsActivity activity;

        UriWebViewClient(FbCommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.contains("close_popup")) {
                new Handler().postDelayed(new WebViewRemoveRunnable(this), 600);
            }
        }
    }
}
