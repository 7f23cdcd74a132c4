/*
 * Reacts to the ad lifecycle events of a popup dialog. Whether or not the ad loads, the close
 * button is hidden and a countdown timer is started. The timer's length is read from preferences,
 * with one key for a loaded ad and another for a failed load. Each timer receives this listener,
 * so it can reach the button, countdown text, dialog and context stored here. When the user opens
 * the ad, a success toast is shown and the dialog is dismissed.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import core.storage.prefs.Preferences;
import es.dmoral.toasty.Toasty;

final class AdPopupListener extends AdListener {
    final ImageView adCloseButton;
    final Preferences preferences;
    final TextView countdownText;
    final Dialog dialog;
    final Context context;

    AdPopupListener(ImageView adCloseButton, Preferences preferences, TextView countdownText, Dialog dialog, Context context) {
        super();
        this.adCloseButton = adCloseButton;
        this.preferences = preferences;
        this.countdownText = countdownText;
        this.dialog = dialog;
        this.context = context;
    }

    public void onAdLoaded() {
        // Hide the close button and count down the stored ad time.
        this.adCloseButton.setVisibility(View.INVISIBLE);
        // The stored long and a step of 1000 go to the timer, which decides how to use them;
        // keeping separate keys lets the wait with an ad differ from the wait without one.
        new AdPopupLoadedCountdownTimer(this, preferences.getLong("kohaadspop"), 1000).start();
    }

    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        this.adCloseButton.setVisibility(View.INVISIBLE);
        // A failed load still starts a timer, so the popup takes the same
        // hidden-button-then-countdown path, using the no-ad duration.
        new AdPopupCountdownTimer(this, preferences.getLong("kohaadspopnoad"), 1000).start();
    }

    /**
     * The dialog is dismissed right after the toast, so it is gone before the user comes back from
     * the ad.
     */
    public void onAdOpened() {
        // Thank the user for the click and close the popup.
        Toasty.success(this.context, "Faleminderit Qe Klikuat Reklamen :) \nSapo te hapet Reklama Mund Ta Hiqni :)", Toast.LENGTH_LONG).show();
        this.dialog.dismiss();
    }
}
