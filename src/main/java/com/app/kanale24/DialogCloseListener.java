/*
 * Close-button handler for a dialog that hosts a web view: it tears the web view down, then
 * dismisses the dialog.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

final class DialogCloseListener implements View.OnClickListener {
    DialogCloseListener(WebView webView, Dialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    final WebView webView;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        webView.loadUrl("");
        // The web view is destroyed before the dialog is dismissed, and it must not be used after
        // destroy().
        webView.destroy();
        dialog.dismiss();
    }
}
