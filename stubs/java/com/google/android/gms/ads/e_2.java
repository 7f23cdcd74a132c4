// Stand-in for the AdMob SDK: e_2 is the obfuscated name of AdView (same empty view).
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 extends AdView {

    public e_2(Context context) {
        super(context);
    }
}
