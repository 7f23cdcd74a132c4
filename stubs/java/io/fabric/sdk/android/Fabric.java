// Stand-in for the Fabric SDK: no crash-reporting service here; init is logged.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final String TAG = "Fabric";

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Fabric fabric) {
        Log.i(TAG, "init with " + fabric.kits.length + " kit(s)");
        return fabric;
    }

    public static class Builder {
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            // The flag is dropped; in Fabric it turns on the SDK's debug logging.
            return this;
        }

        public Fabric build() {
            return new Fabric(kits);
        }
    }
}
