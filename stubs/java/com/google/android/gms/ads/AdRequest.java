// Stand-in for the AdMob SDK (AdRequest): no ad network here; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    /**
     * The app's callers name addKeyword, two targeting flags and build by the short names a and b;
     * keywords and flags are not used.
     */
    public static class Builder {

        public Builder() {
        }

        public Builder addKeyword(String keyword) {
            // The keyword is dropped, unlike AdMob, whose builder adds it to the request for
            // targeting.
            return this;
        }

        /** addKeyword */
        public Builder a(String keyword) {
            return addKeyword(keyword);
        }

        /** A targeting flag. */
        public Builder a(boolean flag) {
            return this;
        }

        /** A second targeting flag. */
        public Builder b(boolean flag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }

        /** build */
        public AdRequest a() {
            return build();
        }
    }
}
