/*
 * Positive-button handler for a dialog on Splash. It asks the system to uninstall the given
 * package through ACTION_DELETE with a "package:" URI, then finishes Splash and ends the process.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.geniusforapp.fancydialog.FancyAlertDialog;

class UninstallClickListener implements FancyAlertDialog.OnPositiveClicked {
    final Splash splash;
    final String packageName;

    UninstallClickListener(Splash splash, String packageName) {
        this.splash = splash;
        this.packageName = packageName;
    }

    @Override
    public void OnClick(View view, Dialog dialog) {
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:" + packageName));
        splash.startActivity(intent);
        splash.finish();
        // This runs right after startActivity returns, so the uninstall screen has already been
        // requested when the process stops.
        System.exit(0);
    }
}
