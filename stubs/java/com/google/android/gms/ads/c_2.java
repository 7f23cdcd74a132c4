// Stand-in for the AdMob SDK: c_2 is the obfuscated name of AdRequest. AdRequest extends it, so
// an AdRequest goes wherever a c_2 is expected. The request carries nothing: there is no network.
package com.google.android.gms.ads;

public class c_2 {

    c_2() {
    }

    public static class Builder {

        public Builder() {
        }

        /** addKeyword: keywords are not used. */
        public Builder a(String keyword) {
            return this;
        }

        /** A targeting flag: not used. */
        public Builder a(boolean flag) {
            return this;
        }

        /** A second targeting flag: not used. */
        public Builder b(boolean flag) {
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
