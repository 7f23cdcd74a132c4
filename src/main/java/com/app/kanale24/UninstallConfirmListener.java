/*
 * Positive-button handler that opens the system uninstall screen for the given package, then
 * finishes MainActivity and ends the process with System.exit.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.geniusforapp.fancydialog.FancyAlertDialog;

class UninstallConfirmListener implements FancyAlertDialog.OnPositiveClicked {
    final String packageName;
    final MainActivity activity;

    UninstallConfirmListener(MainActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public void OnClick(View view, Dialog dialog) {
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + this.packageName));
        this.activity.startActivity(intent);
        this.activity.finish();
        // System.exit ends the whole process, so teardown that would follow finish, such as
        // onDestroy, may not run.
        System.exit(0);
    }
}
