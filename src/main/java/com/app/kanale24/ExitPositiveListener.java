package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import b.i.a.f_2;

class ExitPositiveListener implements f_2.OnPositiveClicked {
    final MainActivity activity;

    ExitPositiveListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(View v, Dialog d) {
        d.dismiss();
        this.activity.finish();
    }
}
