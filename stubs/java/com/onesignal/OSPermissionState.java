// Stand-in for the OneSignal push SDK's permission state: notifications enabled or not.
package com.onesignal;

public class OSPermissionState {
    private final boolean enabled;

    public OSPermissionState(boolean enabled) {
        this.enabled = enabled;
    }

    /** getEnabled */
    public boolean h() {
        return enabled;
    }

    @Override
    public String toString() {
        return "{enabled: " + enabled + "}";
    }
}
