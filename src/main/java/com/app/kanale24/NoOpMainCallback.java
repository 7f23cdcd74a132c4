package com.app.kanale24;

import b.a.a.c_2;
import b.a.a.l;

class NoOpMainCallback implements l.SingleButtonCallback {
    final MainActivity activity;

    NoOpMainCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(l dialog, c_2 which) {
    }
}
