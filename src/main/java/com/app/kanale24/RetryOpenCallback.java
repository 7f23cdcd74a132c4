/*
 * Retry button callback. After a long toast, it points StartupChecks.appDataFile at
 * appDataFallbackPath and calls loadAppData again with the ServerErrorListener's Context.
 */
package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import android.widget.Toast;

class RetryOpenCallback implements MaterialDialog.SingleButtonCallback {
    final ServerErrorListener errorListener;

    RetryOpenCallback(ServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Toast.makeText(errorListener.context,"Po Provohet Te Hapet Me Force Kanale24 Ju Lutem Prisni Nese Nuk Ndodh Gje Nje Sekondat e Ardhshme Paisja Juaj Nuk e Suporton Kanale24 :( Ose Serveri Per Momentin Nuk Eshte Aktiv Provojeni Me Vone :) ",Toast.LENGTH_LONG).show();
        // The path is switched before loading, so this load and later ones read the fallback path
        // until appDataFile is changed again.
        StartupChecks.appDataFile = StartupChecks.appDataFallbackPath;
        StartupChecks.loadAppData(errorListener.context);

    }
}
