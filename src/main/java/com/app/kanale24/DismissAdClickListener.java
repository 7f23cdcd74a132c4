/*
 * Click handler that closes an ad dialog and then destroys its ad view, so the ad is released once
 * the dialog is gone.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdView;

final class DismissAdClickListener implements View.OnClickListener {

    final Dialog dialog;
    final AdView adView;

    DismissAdClickListener(Dialog dialog, AdView adView) {
        this.dialog = dialog;
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        adView.destroy();
    }
}
