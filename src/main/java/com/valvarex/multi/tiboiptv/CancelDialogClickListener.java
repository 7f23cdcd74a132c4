/*
 * Closes the search dialog through its neutral button by cancelling it; the SearchClickListener it
 * is given is kept in a field.
 */
package com.valvarex.multi.tiboiptv;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SearchClickListener listener;

    CancelDialogClickListener(SearchClickListener _listener) {

        this.listener = _listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
