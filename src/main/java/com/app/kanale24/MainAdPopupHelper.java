/*
 * Builds and shows a non-cancelable dialog holding a medium-rectangle AdView whose unit id comes
 * from stored preferences. The close image starts unclickable. An AdPopupListener attached after
 * showing receives the dialog, countdown text, close image and preferences, and an
 * AdCloseClickListener on the image gets the dialog and the ad view.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kanale24tv_v4.R;

import core.storage.prefs.Preferences;

public abstract class MainAdPopupHelper {
    public static void showAdPopup(Context context) {
        final Dialog dialog = new Dialog(context);
        // Feature id 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.adspopup);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimSlideRight;
        Preferences preferences = new Preferences(context);
        final TextView countdownText = (TextView) dialog.findViewById(R.id.textklkads);
        final ImageView adCloseButton = (ImageView) dialog.findViewById(R.id.mbyllads);
        // AdPopupCountdownTimer.onFinish makes it clickable again through the listener's
        // reference.
        adCloseButton.setClickable(false);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.admainrelative);
        final AdView adViewPop = new AdView(context);
        adViewPop.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The unit id is read from Preferences under the key dialogboxadunit.
        adViewPop.setAdUnitId(preferences.getString("dialogboxadunit"));
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.a("mesothelioma lawyer directory");
        adBuilder.a("lawyer");
        adBuilder.a("host");
        adBuilder.a("sport");
        adBuilder.a("premium channels");
        adBuilder.a("Hosting");
        adBuilder.a("Claim");
        adBuilder.a("Trading");
        adBuilder.a("security");
        adBuilder.a("bitcoin");
        adBuilder.a("cryptocurrency");
        adBuilder.a("car");
        adBuilder.a("gas");
        adBuilder.a("electricity");
        adBuilder.a("mortage");
        adBuilder.a("loans");
        adBuilder.a("donate");
        adBuilder.a("credit");
        adBuilder.a("conference");
        adBuilder.a("degree");
        adBuilder.a("Attorney");
        adBuilder.a("software");
        adBuilder.a("rehab");
        adBuilder.a("transfer");
        adBuilder.a("classes");
        adBuilder.a("cord blood");
        adBuilder.a("recovery");
        adBuilder.a("seo");
        adBuilder.a("marketing");
        adBuilder.b(false);
        adBuilder.a(false);
        AdRequest adRequest = adBuilder.a();
        // Clears the background of every direct child and then of the layout itself before the
        // AdView is appended, so the new ad view is not among those cleared.
        for (int j = 0; j < relativeLayout.getChildCount(); j++) {
            relativeLayout.getChildAt(j).setBackgroundColor(0);
        }
        relativeLayout.setBackgroundColor(0);
        adViewPop.loadAd(adRequest);
        relativeLayout.addView(adViewPop);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, where -2 (WRAP_CONTENT) is set for
        // both dimensions; otherwise only height wraps and width keeps the copied window value.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == 1) {
            lp.height = -2;
            lp.width = -2;
        } else {
            lp.height = -2;
        }
        dialog.show();
        // Applies the copied and adjusted attributes once the dialog is showing.
        dialog.getWindow().setAttributes(lp);
        // The listener is set after loadAd, so it is attached only after the request has already
        // been started.
        adViewPop.setAdListener(new AdPopupListener(adCloseButton, preferences, countdownText, dialog, context));
        adCloseButton.setOnClickListener(new AdCloseClickListener(dialog, adViewPop));
    }
}
