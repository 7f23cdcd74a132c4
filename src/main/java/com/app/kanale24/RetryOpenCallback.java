package com.app.kanale24;

import android.widget.Toast;

class RetryOpenCallback implements b.a.a.l.SingleButtonCallback {
    final ServerErrorListener errorListener;

    RetryOpenCallback(ServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        Toast.makeText(errorListener.context,"Po Provohet Te Hapet Me Force Kanale24 Ju Lutem Prisni Nese Nuk Ndodh Gje Nje Sekondat e Ardhshme Paisja Juaj Nuk e Suporton Kanale24 :( Ose Serveri Per Momentin Nuk Eshte Aktiv Provojeni Me Vone :) ",Toast.LENGTH_LONG).show();
        // The path is switched first, so it is already in place when loadAppData runs.
        StartupChecks.appDataFile = StartupChecks.appDataFallbackPath;
        StartupChecks.loadAppData(errorListener.context);

    }
}
