// Stand-in for the AdMob SDK: d_2 is the obfuscated name of AdSize (d_2.g, d_2.e are AdSize's).
package com.google.android.gms.ads;

public class d_2 extends AdSize {

    private d_2() {
    }
}
