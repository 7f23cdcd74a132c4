/*
 * Removes the activity's popupView from its container and then reloads, reaching the activity
 * through the UriWebViewClient it holds.
 */
package com.app.kanale24;

class WebViewRemoveRunnable implements Runnable {
    final FbCommentsActivity.UriWebViewClient client;

    WebViewRemoveRunnable(FbCommentsActivity.UriWebViewClient client) {
        this.client = client;
    }

    public void run() {
        this.client.activity.container.removeView(this.client.activity.popupView);
        this.client.activity.reload();
    }
}
