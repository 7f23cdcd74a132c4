package com.app.kanale24;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements b.i.a.f_2.OnNegativeClicked {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog and leaves the activity as it is.
     */
    public void a(View view, Dialog dialog) {
        dialog.dismiss();
    }
}
