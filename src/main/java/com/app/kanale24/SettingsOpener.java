package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

import lib.material.dialogs.AppDialog;
import lib.material.dialogs.AppDialog.SingleButtonCallback;
import lib.material.dialogs.DialogButton;

final class SettingsOpener implements SingleButtonCallback {

    final Activity activity;

    SettingsOpener(Activity context) {
        activity = context;
    }

    @Override
    public void onClick(AppDialog dialog, DialogButton which) {
        Intent nextActivity = new Intent(activity, Settings.class);
        activity.startActivity(nextActivity);

    }

}
