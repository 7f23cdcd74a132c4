// Stand-in for the OneSignal push SDK's permission change: the state before and after.
package com.onesignal;

public class OSPermissionStateChanges {
    private final OSPermissionState from;
    private final OSPermissionState to;

    public OSPermissionStateChanges(OSPermissionState from, OSPermissionState to) {
        this.from = from;
        this.to = to;
    }

    /** getFrom */
    public OSPermissionState b() {
        return from;
    }

    /** getTo */
    public OSPermissionState a() {
        return to;
    }

    @Override
    public String toString() {
        return "{from: " + from + ", to: " + to + "}";
    }
}
