/*
 * Builds and shows a dialog that cannot be cancelled and holds a medium-rectangle banner ad. The
 * ad unit id is read from stored preferences under "dialogboxadunit". The method fills the dialog
 * layout, creates the AdView, builds an AdRequest, makes the container transparent, loads the ad
 * and adds it, then sizes and shows the window. Once the dialog is shown, an AdDialogListener gets
 * the close image, text, ad and dialog, and a DismissAdClickListener is put on the close image.
 * What happens on ad events and on closing is decided in those two classes.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.storage.prefs.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kanale24tv_v4.R;

/**
 * Its only member is a static helper, and it declares no abstract methods, so callers use it
 * without an instance.
 */
public abstract class AdPopupHelper {

    public static void showAdDialog(Context context) {
        final Dialog builder = new Dialog(context);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.adspopup);
        // Back presses and outside taps no longer dismiss the dialog, so the close image wired at
        // the end is the way out.
        builder.setCancelable(false);
        builder.getWindow().getAttributes().windowAnimations = R.style.DialogAnimSlideRight;
        Preferences share = new Preferences(context);
        final TextView textckl = (TextView) builder.findViewById(R.id.textklkads);
        final ImageView mbylljs = (ImageView) builder.findViewById(R.id.mbyllads);
        // The close image starts unclickable, and nothing in this method turns it back on; only
        // the listener it is handed later can do that.
        mbylljs.setClickable(false);
        RelativeLayout layout = (RelativeLayout) builder.findViewById(R.id.admainrelative);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        String val = share.getValue("dialogboxadunit");
        adView.setAdUnitId(val);
        AdRequest.Builder b = new AdRequest.Builder();
        b.a("mesothelioma lawyer directory");
        b.a("lawyer");
        b.a("host");
        b.a("sport");
        b.a("premium channels");
        b.a("Hosting");
        b.a("Claim");
        b.a("Trading");
        b.a("security");
        b.a("bitcoin");
        b.a("cryptocurrency");
        b.a("car");
        b.a("gas");
        b.a("electricity");
        b.a("mortage");
        b.a("loans");
        b.a("donate");
        b.a("credit");
        b.a("conference");
        b.a("degree");
        b.a("Attorney");
        b.a("software");
        b.a("rehab");
        b.a("transfer");
        b.a("classes");
        b.a("cord blood");
        b.a("recovery");
        b.a("seo");
        b.a("marketing");
        b.b(false);
        b.a(false);
        final AdRequest adRequest = b.build();

        // Each direct child and the layout itself are made transparent, so the dialog area shows
        // the ad with no background of its own around it.
        for (int i = 0; i < layout.getChildCount(); ++i) {
            View nextChild = layout.getChildAt(i);
            nextChild.setBackgroundColor(Color.TRANSPARENT);
        }
        layout.setBackgroundColor(Color.TRANSPARENT);
        adView.loadAd(adRequest);
        layout.addView(adView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes means only the size fields set below change. In
        // landscape only the height is set, so the width keeps its copied value.
        lp.copyFrom(builder.getWindow().getAttributes());
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The attributes are applied after show(), so the sizing set above replaces what the
        // window uses once it is on screen.
        builder.show();
        builder.getWindow().setAttributes(lp);

        // The listener gets the close image and text view so it can change them when ad events
        // arrive.
        adView.setAdListener(new AdDialogListener(mbylljs, textckl, adView, builder, context));
        mbylljs.setOnClickListener(new DismissAdClickListener(builder, adView));

    }

}
