package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import b.a.a.c_2;
import b.a.a.l;

final class OpenSettingsCallback2 implements l.SingleButtonCallback {
    final Activity activity;

    OpenSettingsCallback2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l dialog, c_2 which) {
        Intent i = new Intent(this.activity, Settings.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
