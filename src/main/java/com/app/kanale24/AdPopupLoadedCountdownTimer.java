/*
 * Drives the countdown on an ad popup held by an AdPopupListener. Each tick rewrites countdownText
 * with the whole seconds left. When the time runs out, it makes the close button visible and
 * clickable, makes the dialog cancelable, then dismisses it.
 */
package com.app.kanale24;

import android.os.CountDownTimer;
import android.view.View;

class AdPopupLoadedCountdownTimer extends CountDownTimer {
    final AdPopupListener host;

    AdPopupLoadedCountdownTimer(AdPopupListener host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    public void onFinish() {
        this.host.countdownText.setText("Prekni x Për Të Mbyllur Reklamen");
        this.host.countdownText.setTextSize(15.0F);
        this.host.adCloseButton.setClickable(true);
        this.host.adCloseButton.setVisibility(View.VISIBLE);
        this.host.dialog.setCancelable(true);
        this.host.dialog.dismiss();
    }

    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 4500 ms left shows 4.
        this.host.countdownText.setText("KLIKONI Ne REKLAME Ose Prisni: " + millisUntilFinished / 1000L + " Sekonda");
        this.host.countdownText.setTextSize(14.0F);
    }
}
