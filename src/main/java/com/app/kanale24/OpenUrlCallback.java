/*
 * Dialog button callback that opens StartupChecks.facebookUrl with ACTION_VIEW, using the Context
 * held by the ServerErrorListener that built the dialog.
 */
package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Intent;
import android.net.Uri;

class OpenUrlCallback implements MaterialDialog.SingleButtonCallback {
    final ServerErrorListener errorListener;

    OpenUrlCallback(ServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(StartupChecks.facebookUrl));
        // No chooser is used, so the system's default handler for the URL opens it.
        errorListener.context.startActivity(browserIntent);
    }
}
