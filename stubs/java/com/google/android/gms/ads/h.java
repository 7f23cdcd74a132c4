// Stand-in for the AdMob SDK: h is the obfuscated name of InterstitialAd (never loaded).
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {

    public h(Context context) {
        super(context);
    }
}
