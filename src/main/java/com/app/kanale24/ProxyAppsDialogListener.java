/*
 * Positive-button handler for the Splash screen's dialog. It shows a retry toast and passes a
 * fixed list of package names back to checkInstalledApps, so each click repeats the check.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;
import com.geniusforapp.fancydialog.FancyAlertDialog;

class ProxyAppsDialogListener implements FancyAlertDialog.OnPositiveClicked {
    final Splash splashActivity;
    
    ProxyAppsDialogListener(Splash activity) {
        this.splashActivity = activity;
    }
    
    // Re-runs the check for installed traffic capture apps
    @Override public void OnClick(View view, Dialog dialog) {
        Toast.makeText(this.splashActivity, "Po Provohet Te Lidhet Me Hostin Vazhdo Klikoje Kete Buton Per Ta Provuar!", Toast.LENGTH_SHORT).show();
        this.splashActivity.checkInstalledApps("app.greyshirts.sslcapture", "com.dans.apps.webd", 
            "com.evbadroid.proxymon", "org.sandroproxy", "app.greyshirts.sslcapturess", 
            "com.minhui.networkcapture", "com.minhui.networkcapture.pro", 
            "com.evbadroid.proxymon", "app.greyshirts.sslcapturess");
    }
}
