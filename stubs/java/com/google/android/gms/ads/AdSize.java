// Stand-in for the AdMob SDK (AdSize): only the two sizes the app asks for, under their
// obfuscated field names. The stand-in AdView ignores the size.
package com.google.android.gms.ads;

public class AdSize {
    /** SMART_BANNER */
    public static final AdSize g = new AdSize();
    /** MEDIUM_RECTANGLE */
    public static final AdSize e = new AdSize();

    AdSize() {
    }
}
