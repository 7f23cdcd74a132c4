/*
 * Dialog button callback that blanks the brfil activity's web view, destroys it and finishes the
 * activity, so nothing may use that web view afterward.
 */
package com.app.kanale24;

class ExitPlayerCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final brfil webActivity;
    
    ExitPlayerCallback(brfil activity) {
        this.webActivity = activity;
    }
    
    @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        this.webActivity.webView.loadUrl("");
        this.webActivity.webView.destroy();
        this.webActivity.finish();
    }
}
