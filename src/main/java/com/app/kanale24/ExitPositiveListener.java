package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

import com.geniusforapp.fancydialog.FancyAlertDialog;

class ExitPositiveListener implements FancyAlertDialog.OnPositiveClicked {
    final MainActivity activity;

    ExitPositiveListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void OnClick(View v, Dialog d) {
        d.dismiss();
        this.activity.finish();
    }
}
