/*
 * Runs a countdown while an ad dialog is shown, writing the seconds left into the owner's text
 * view. When time runs out, it makes the close image usable, destroys the ad view and dismisses
 * the dialog. All the views it touches are fields of the AdDialogListener that started it.
 */
package com.app.kanale24;

import android.os.CountDownTimer;
import android.view.View;

class AdCountdownTimer extends CountDownTimer {

    final AdDialogListener owner;

    AdCountdownTimer(final AdDialogListener owner, long countdown, long interval) {
        super(countdown, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds, so 4500 ms left shows 4.
        owner.countdownText.setText("KLIKONI Reklamen Ose Prisni: " + millisUntilFinished / 1000 + " Sekonda");
        owner.countdownText.setTextSize(13);
    }

    @Override
    public void onFinish() {
        owner.countdownText.setText("Prekni x Për Të Mbyllur Reklamen");
        owner.countdownText.setTextSize(15);
        // Before this point the close image is not made clickable here, so the user has to wait
        // for the countdown to end.
        owner.adImage.setClickable(true);
        owner.adImage.setVisibility(View.VISIBLE);
        owner.adView.destroy();
        owner.dialog.setCancelable(true);
        owner.dialog.dismiss();
    }

}
