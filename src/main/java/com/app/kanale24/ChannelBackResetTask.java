/*
 * Clears the owner's back-pressed flag, then empties and destroys its WebView, which must not be
 * used afterward.
 */
package com.app.kanale24;

class ChannelBackResetTask implements Runnable {
    final brkan owner;

    ChannelBackResetTask(brkan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.backPressed = false;
        owner.webView.loadUrl("");
        owner.webView.destroy();
    }
}
