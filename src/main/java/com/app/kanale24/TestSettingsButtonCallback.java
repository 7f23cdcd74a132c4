/*
 * Button callback for a dialog shown over Test: a press starts the Settings activity from that
 * Test instance.
 */
package com.app.kanale24;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TestSettingsButtonCallback implements MaterialDialog.SingleButtonCallback {
    final Test test;

    TestSettingsButtonCallback(Test test) {
        this.test = test;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        test.startActivity(new Intent(test, Settings.class));
    }
}
