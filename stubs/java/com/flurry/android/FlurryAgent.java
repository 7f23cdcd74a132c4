// Stand-in for the Flurry analytics SDK (FlurryAgent): no analytics service here; events are
// written to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "Flurry";

    private FlurryAgent() {
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    /** A call without arguments whose name is not known; only logged. */
    public static void b() {
        Log.i(TAG, "session");
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder() {
        }

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /** Never called back. */
        public Builder withListener(FlurryAgentListener listener) {
            return this;
        }

        /** Nothing is captured. */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Ignored, unlike Flurry's session timeout.
         */
        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        /**
         * Ignores the key; Flurry starts its agent with it.
         */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "init (log " + logEnabled + ")");
        }
    }
}
