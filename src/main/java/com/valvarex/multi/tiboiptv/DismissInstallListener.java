/*
 * Dismiss listener that closes CategoryItemActivityTibo when the dialog goes away.
 */
package com.valvarex.multi.tiboiptv;

import android.content.DialogInterface;

/**
 * The category needs the other app: once its install dialog is gone, the category screen closes.
 */
class DismissInstallListener implements DialogInterface.OnDismissListener {
    final CategoryItemActivityTibo activity;

    DismissInstallListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs for every dismissal, whether by button, back key or an outside touch, so the
        // screen closes whatever the user chose.
        this.activity.finish();
    }
}
