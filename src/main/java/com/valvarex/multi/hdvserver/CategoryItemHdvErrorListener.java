package com.valvarex.multi.hdvserver;

import b.b.a.s;
import b.b.a.x;

class CategoryItemHdvErrorListener implements s.ErrorListener {
    final CategoryItemActivityhdv activity;

    CategoryItemHdvErrorListener(CategoryItemActivityhdv activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {}
}
