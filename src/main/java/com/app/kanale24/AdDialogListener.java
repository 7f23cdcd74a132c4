/*
 * Ad listener for a dialog that shows an ad view. It holds the dialog's views so its countdown
 * timers can update them. Either load outcome hides the image and starts a countdown of
 * AppConfig.adCountdownMillis that ticks every second. Opening the ad thanks the user and closes
 * the dialog at once.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import es.dmoral.toasty.Toasty;

final class AdDialogListener extends AdListener {

    final ImageView adImage;
    final TextView countdownText;
    final AdView adView;
    final Dialog dialog;
    final Context context;

    AdDialogListener(ImageView adImage, TextView countdownText, AdView adView, Dialog dialog, Context context) {
        this.adImage = adImage;
        this.countdownText = countdownText;
        this.adView = adView;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        adImage.setVisibility(View.INVISIBLE);
        // A loaded ad uses AdLoadedCountdownTimer, while a failed load uses AdCountdownTimer; both
        // receive this listener as their owner.
        new AdLoadedCountdownTimer(this, AppConfig.adCountdownMillis, 1000).start();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adImage.setVisibility(View.INVISIBLE);
        new AdCountdownTimer(this, AppConfig.adCountdownMillis, 1000).start();
    }

    @Override
    public void onAdOpened() {
        Toasty.success(context, "Faleminderit Qe Klikuat Reklamen :) \nSapo te hapet Reklama Mund Ta Hiqni :)", Toast.LENGTH_LONG).show();
        // Dismissing here ends the dialog without waiting for the countdown.
        dialog.dismiss();
    }

}
