// Stand-in for the AdMob SDK (AdSize): only the two sizes the app asks for, under their
// obfuscated field names. The stand-in AdView ignores the size.
package com.google.android.gms.ads;

public class AdSize {
    /** SMART_BANNER */
    public static final AdSize g = new AdSize(-1, -2);
    /** MEDIUM_RECTANGLE */
    public static final AdSize e = new AdSize(300, 250);

    private final int width;
    private final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
