// Stand-in for the OneSignal push SDK: no push service here. Init only logs; permission
// observers are kept in a list and never called by the stand-in (a test may call them).
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class OneSignal {
    private static final String TAG = "OneSignal";
    private static final List<OSPermissionObserver> permissionObservers = new ArrayList<OSPermissionObserver>();

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    /** startInit */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** addPermissionObserver */
    public static void a(OSPermissionObserver observer) {
        synchronized (permissionObservers) {
            permissionObservers.add(observer);
        }
    }

    /** The observers added so far (for tests). */
    public static List<OSPermissionObserver> getPermissionObservers() {
        synchronized (permissionObservers) {
            return new ArrayList<OSPermissionObserver>(permissionObservers);
        }
    }

    public static class Builder {

        Builder() {
        }

        /** A boolean init option; not used. */
        public Builder a(boolean value) {
            return this;
        }

        /** A second boolean init option; not used. */
        public Builder b(boolean value) {
            return this;
        }

        /** inFocusDisplaying */
        public Builder a(OSInFocusDisplayOption option) {
            // Ignored here; in OneSignal this option sets how a notification shows while the app
            // is in front.
            return this;
        }

        /** init */
        public void a() {
            Log.i(TAG, "init: no push service");
        }
    }
}
