/*
 * Drives the ad popup's countdown through fields of the AdPopupListener it holds: each tick shows
 * the seconds left. At the end it makes the close image clickable and visible, allows cancelling
 * and dismisses the dialog.
 */
package com.app.kanale24;

import android.os.CountDownTimer;
import android.view.View;

class AdPopupCountdownTimer extends CountDownTimer {
    final AdPopupListener owner;

    AdPopupCountdownTimer(AdPopupListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = listener;
    }

    public void onTick(long l) {
        // Integer division truncates, so 2999 ms left shows 2.
        this.owner.countdownText.setText("KLIKONI Reklamen Ose Prisni: " + (l / 1000) + " Sekonda");
        this.owner.countdownText.setTextSize(13.0f);
    }

    public void onFinish() {
        this.owner.countdownText.setText("Prekni x Për Të Mbyllur Reklamen");
        this.owner.countdownText.setTextSize(15.0f);
        this.owner.adCloseButton.setClickable(true);
        this.owner.adCloseButton.setVisibility(View.VISIBLE);
        this.owner.dialog.setCancelable(true);
        this.owner.dialog.dismiss();
    }
}
