// Stand-in for the AdMob SDK (AdSize): only the two sizes the app asks for. The stand-in AdView
// ignores the size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    AdSize() {
    }
}
