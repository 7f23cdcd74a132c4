/*
 * Runnable that clears the brfil activity's backPressed flag and blanks and destroys its web view,
 * without finishing the activity.
 */
package com.app.kanale24;

class ResetWebRunnable implements Runnable {
    final brfil webActivity;
    
    ResetWebRunnable(brfil activity) {
        this.webActivity = activity;
    }
    
    @Override public void run() {
        this.webActivity.backPressed = false;
        this.webActivity.webView.loadUrl("");
        this.webActivity.webView.destroy();
    }
}
