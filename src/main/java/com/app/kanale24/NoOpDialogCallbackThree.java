package com.app.kanale24;

final class NoOpDialogCallbackThree implements b.a.a.l.SingleButtonCallback {
    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
    }
}
