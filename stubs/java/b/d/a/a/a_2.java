// Stand-in for Crashlytics Answers (obfuscated a_2): no analytics service here; events are
// written to the log.
package b.d.a.a;

import android.util.Log;

import d.a.a.a.m;

public class a_2 extends m {
    private static final String TAG = "Answers";
    private static a_2 instance;

    public a_2() {
        synchronized (a_2.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /** getInstance */
    public static synchronized a_2 v() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** logCustom */
    public void a(r event) {
        Log.i(TAG, "custom event " + event.name);
    }

    /** logSearch */
    public void a(B event) {
        Log.i(TAG, "search " + event.query);
    }
}
