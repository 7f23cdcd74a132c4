/*
 * Builds a popup dialog holding a medium-rectangle AdView and starts loading the ad, but never
 * shows the dialog itself. AdPopupPlayerListener shows the dialog once the ad loads, and dismisses
 * it if the load fails. PlayerAdCloseClickListener closes the dialog and destroys the AdView. The
 * ad unit id comes from the "dialogboxadunit" preference, so the caller needs nothing but a
 * Context.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kanale24tv_v4.R;

import core.storage.prefs.Preferences;

public abstract class AdPopupPlayerHelper {
    public static void showAdPopupPlayer(Context context) {
        final Dialog dialog = new Dialog(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView, or
        // the call throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.adspopupplayer);
        // The dialog starts non-cancelable; AdPopupPlayerListener makes it cancelable only after
        // the ad has loaded.
        dialog.setCancelable(false);
        Preferences preferences = new Preferences(context);
        final ImageView adCloseButton = (ImageView) dialog.findViewById(R.id.mbyllads);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.admainrelative);
        AdView adViewPlayer = new AdView(context);
        adViewPlayer.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewPlayer.setAdUnitId(preferences.getString("dialogboxadunit"));
        // Colour 0 is fully transparent, so the layout and its existing children show no
        // background around the ad.
        for (int j = 0; j < relativeLayout.getChildCount(); j++) {
            relativeLayout.getChildAt(j).setBackgroundColor(0);
        }
        relativeLayout.setBackgroundColor(0);
        relativeLayout.addView(adViewPlayer);
        // Loading starts here, and only the listener set below reacts to the result, so the dialog
        // stays hidden until then.
        adViewPlayer.loadAd(new AdRequest.Builder().a());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = -2;
        lp.height = -2;
        adViewPlayer.setAdListener(new AdPopupPlayerListener(adCloseButton, dialog, context));
        adCloseButton.setOnClickListener(new PlayerAdCloseClickListener(dialog, adViewPlayer));
    }
}
