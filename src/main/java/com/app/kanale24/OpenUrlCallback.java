package com.app.kanale24;

import android.content.Intent;
import android.net.Uri;

class OpenUrlCallback implements b.a.a.l.SingleButtonCallback {
    final ServerErrorListener errorListener;

    OpenUrlCallback(ServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void a(b.a.a.l dialog, b.a.a.c_2 which) {
        // With no app able to view the URL, startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(StartupChecks.facebookUrl));
        errorListener.context.startActivity(browserIntent);
    }
}
