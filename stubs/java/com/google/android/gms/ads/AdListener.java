// Stand-in for the AdMob SDK (AdListener): no ad network here; the only callback the stand-in
// ever makes is "failed to load" with code 3 (no fill).
package com.google.android.gms.ads;

/**
 * Callbacks of an ad. The app overrides them under their real names and under the obfuscated
 * ones (a() = closed, a(int) = failed to load, c() = opened, d() = loaded), so the real name
 * hands on to the obfuscated one: an override of either name is called once per failure.
 */
public abstract class AdListener {

    /** Failed to load. Unless overridden, hands on to a(int). */
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    /** Failed to load (obfuscated name). */
    public void a(int errorCode) {
    }

    /** Ad closed (obfuscated name); never called here, nothing is ever shown. */
    public void a() {
    }

    /** Ad opened (obfuscated name); never called here. */
    public void c() {
    }

    /** Ad loaded (obfuscated name); never called here. */
    public void d() {
    }
}
