package com.app.kanale24;

final class PastebinErrorListener implements b.b.a.s.ErrorListener {
    @Override
    public void a(b.b.a.x error) {
        b.b.a.y.b("PASTEBIN","Error: " + error.getMessage());

    }
}
