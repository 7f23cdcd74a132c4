/*
 * Positive-button handler that opens the stored URL string with a VIEW intent; the dialog is left
 * open, and the activity keeps running.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;

class OpenUrlListener implements FancyAlertDialog.OnPositiveClicked {
    final MainActivity activity;
    final String url;

    OpenUrlListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public void OnClick(View v, Dialog d) {
        Intent i = new Intent("android.intent.action.VIEW");
        // Uri.parse does not check the string, so a bad value only fails when startActivity finds
        // no handler.
        i.setData(Uri.parse(this.url));
        this.activity.startActivity(i);
    }
}
