// Stand-in for the AdMob SDK: a_2 is the obfuscated name of AdListener (same callbacks).
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
