// Stand-in for the Fabric SDK (obfuscated f_2): no crash-reporting service here; init is logged.
package d.a.a.a;

import android.content.Context;
import android.util.Log;

public final class f_2 {
    private static final String TAG = "Fabric";

    private final m[] kits;

    private f_2(m[] kits) {
        this.kits = kits;
    }

    /** with(fabric) */
    public static f_2 a(f_2 fabric) {
        Log.i(TAG, "init with " + fabric.kits.length + " kit(s)");
        return fabric;
    }

    public static class Builder {
        private m[] kits = new m[0];

        public Builder(Context context) {
        }

        /** kits */
        public Builder a(m... kits) {
            this.kits = kits;
            return this;
        }

        /** debuggable */
        public Builder a(boolean debuggable) {
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2(kits);
        }
    }
}
