package com.app.kanale24;

class PermissionListener implements com.gun0912.tedpermission.a_2 {
    final MainActivity activity;

    PermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback makes no change to the activity.
     */
    public void a() {
    }
}
