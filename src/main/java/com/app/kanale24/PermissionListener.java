package com.app.kanale24;

import android.util.Log;

import java.util.ArrayList;

class PermissionListener implements com.gun0912.tedpermission.PermissionListener {
    final MainActivity activity;

    PermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback makes no change to the activity.
     */
    public void onPermissionGranted() {
    }

    /**
     * The user refused; the denied dialog has already told why the permission is needed.
     */
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Log.v("Permission", "Permission denied: " + deniedPermissions);
    }
}
