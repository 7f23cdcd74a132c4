package com.app.kanale24;

import android.os.CountDownTimer;
import android.view.View;

class AdLoadedCountdownTimer extends CountDownTimer {

    final AdDialogListener owner;

    AdLoadedCountdownTimer(final AdDialogListener owner, long countdown, long interval) {
        super(countdown, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countdownText.setText("KLIKONI Ne REKLAME Ose Prisni: " + millisUntilFinished / 1000 + " Sekonda");
        owner.countdownText.setTextSize(14);
    }

    @Override
    public void onFinish() {
        owner.countdownText.setText("Prekni x Për Të Mbyllur Reklamen");
        owner.countdownText.setTextSize(15);
        owner.adImage.setClickable(true);
        owner.adImage.setVisibility(View.VISIBLE);
        owner.adView.destroy();
        owner.dialog.setCancelable(true);
        owner.dialog.dismiss();
    }

}
