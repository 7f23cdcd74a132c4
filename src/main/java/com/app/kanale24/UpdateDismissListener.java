package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import b.i.a.f_2;

class UpdateDismissListener implements f_2.OnNegativeClicked {
    UpdateDismissListener(MainActivity mainActivity) {
    }

    @Override
    public void a(View v, Dialog d) {
        d.dismiss();
    }
}
