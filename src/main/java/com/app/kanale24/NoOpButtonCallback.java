package com.app.kanale24;

import b.a.a.c_2;
import b.a.a.l;

final class NoOpButtonCallback implements l.SingleButtonCallback {
    NoOpButtonCallback() {
    }

    @Override
    public void a(l dialog, c_2 which) {
    }
}
