/*
 * Close-button click handler for the player ad popup: dismisses the dialog first and then destroys
 * the AdView built by AdPopupPlayerHelper.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdView;

final class PlayerAdCloseClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AdView adView;

    PlayerAdCloseClickListener(Dialog dialog, AdView adView) {
        this.dialog = dialog;
        this.adView = adView;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.adView.destroy();
    }
}
