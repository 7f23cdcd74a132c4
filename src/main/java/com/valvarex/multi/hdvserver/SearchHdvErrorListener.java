package com.valvarex.multi.hdvserver;

import b.b.a.s;
import b.b.a.x;

class SearchHdvErrorListener implements s.ErrorListener {
    final Searchhdv activity;

    SearchHdvErrorListener(Searchhdv activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {}
}
