/*
 * Helper that builds and shows a one-button alert; callers pass the title and message text.
 */
package com.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a plain alert with a title and a message (the no-connection notice).
 */
public class DialogHelper {

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // The dialog is created first so that the title, message and button can be set before it
        // is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Showing the dialog needs an Activity context on the UI thread; an application context
        // fails with a window token error.
        alertDialog.show();
    }

    /**
     * Same behaviour as showAlertDialog, with the arguments passed through unchanged.
     */
    public void showDialog(Context context, String title, String message, Boolean status) {
        showAlertDialog(context, title, message, status);
    }
}
