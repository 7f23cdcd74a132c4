/*
 * Back-navigation step for brweb: it moves one page back in the web view's history, or, with no
 * history left, tears the web view down and finishes the activity.
 */
package com.app.kanale24;

class WebViewBackRunnable implements Runnable {
    WebViewBackRunnable(brweb webBrowserActivity) {
        this.webActivity = webBrowserActivity;
    }

    final brweb webActivity;

    @Override
    public void run() {
        if (webActivity.webView.canGoBack()) {
            webActivity.webView.goBack();
        } else {
            webActivity.webView.loadUrl("");
            // The web view is destroyed before finish(), and it must not be touched after
            // destroy().
            webActivity.webView.destroy();
            webActivity.finish();
        }
    }
}
