package com.app.kanale24;

import android.content.Intent;

class TestSettingsButtonCallback implements b.a.a.l.SingleButtonCallback {
    final Test test;

    TestSettingsButtonCallback(Test test) {
        this.test = test;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        test.startActivity(new Intent(test, Settings.class));
    }
}
