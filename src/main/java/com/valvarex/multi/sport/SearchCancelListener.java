package com.valvarex.multi.sport;

import android.content.DialogInterface;

/**
 * Closes the search dialog without starting a search.
 */
class SearchCancelListener implements DialogInterface.OnClickListener {

    final SearchDialogClickListener parent;

    SearchCancelListener(SearchDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
