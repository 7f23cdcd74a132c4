// Stand-in for the AdMob SDK (AdRequest): no ad network here; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    AdRequest() {
    }

    public static class Builder extends c_2.Builder {

        public Builder() {
        }

        public Builder addKeyword(String keyword) {
            a(keyword);
            return this;
        }

        @Override
        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
