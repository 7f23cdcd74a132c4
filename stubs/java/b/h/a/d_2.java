// Stand-in for the Flurry SDK (obfuscated d_2, FlurryAgent): no analytics service here; events
// are written to the log.
package b.h.a;

import android.content.Context;
import android.util.Log;

public final class d_2 {
    private static final String TAG = "Flurry";

    private d_2() {
    }

    /** logEvent */
    public static void a(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    /** Session call without arguments; only logged. */
    public static void b() {
        Log.i(TAG, "session");
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder() {
        }

        /** withLogEnabled */
        public Builder a(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /** withListener: never called back. */
        public Builder a(e_2 listener) {
            return this;
        }

        /** withCaptureUncaughtExceptions: nothing is captured. */
        public Builder b(boolean capture) {
            return this;
        }

        /** withContinueSessionMillis */
        public Builder a(long millis) {
            return this;
        }

        /** build(context, apiKey) */
        public void a(Context context, String apiKey) {
            Log.i(TAG, "init (log " + logEnabled + ")");
        }
    }
}
