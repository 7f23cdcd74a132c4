/*
 * Drives the player ad popup from the AdView's callbacks. A loaded ad shows the dialog with its
 * close button and lets it be cancelled. A failed load dismisses the dialog, which was never
 * shown. Opening the ad shows a success toast and closes the popup.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import es.dmoral.toasty.Toasty;


final class AdPopupPlayerListener extends AdListener {
    final ImageView closeButton;
    final Dialog dialog;
    final Context appContext;

    AdPopupPlayerListener(ImageView closeButton, Dialog dialog, Context appContext) {
        super();
        this.closeButton = closeButton;
        this.dialog = dialog;
        this.appContext = appContext;
    }

    public void onAdLoaded() {
        // Show the popup with its close button.
        this.closeButton.setVisibility(View.VISIBLE);
        this.dialog.show();
        // This reverses the non-cancelable setting from AdPopupPlayerHelper, so from now on a back
        // press can close the popup.
        this.dialog.setCancelable(true);
    }

    public void onAdFailedToLoad(int errorCode) {
        // No dialog was shown on failure, so this only discards the popup built for the ad.
        this.dialog.dismiss();
    }

    public void onAdOpened() {
        // Thank the user for the click and close the popup.
        Toasty.success(this.appContext, "Faleminderit Qe Klikuat Reklamen :) \nSapo Te Hapet Reklama Mund Ta Hiqni :)", Toast.LENGTH_LONG).show();
        this.dialog.dismiss();
    }
}
