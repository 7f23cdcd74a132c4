/*
 * Dialog button handler that cancels the dialog it belongs to; SearchClickListener attaches it to
 * the search dialog's neutral button.
 */
package com.app.kanale24;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SearchClickListener owner;

    CancelDialogClickListener(SearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }
}
