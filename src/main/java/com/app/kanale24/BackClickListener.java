/*
 * Dialog click listener that steps the brweb web view one page back in its history, whatever
 * button index i holds.
 */
package com.app.kanale24;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {
    BackClickListener(brweb webBrowserActivity) {
        this.webActivity = webBrowserActivity;
    }

    final brweb webActivity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        webActivity.webView.goBack();
    }
}
