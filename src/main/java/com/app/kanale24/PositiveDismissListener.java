package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import b.i.a.f_2;

class PositiveDismissListener implements f_2.OnPositiveClicked {
    final MainActivity activity;

    PositiveDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(View v, Dialog d) {
        d.dismiss();
    }
}
