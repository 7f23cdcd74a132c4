/*
 * Dialog callback that leaves the app. It shows a toast, sends the user to the home screen,
 * finishes the activity and ends the process. If any step throws, a different toast is shown
 * instead.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ExitAppCallback implements MaterialDialog.SingleButtonCallback {
    final Context context;

    ExitAppCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            Toast.makeText(this.context, "Programi u Mbyll Ju Lutem Hapeni Serisht :)", Toast.LENGTH_SHORT).show();
            // Starting the HOME intent puts the launcher in front before the process is killed, so
            // the user sees the home screen and not a blank task.
            Intent startMain = new Intent("android.intent.action.MAIN");
            startMain.addCategory("android.intent.category.HOME");
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(startMain);
            ((Activity) this.context).finish();
            // This ends the whole process, so nothing after it runs, and any pending toast may
            // never be seen.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Programi Nuk Mund Te Ristartohet Ju Lutem Mbylleni Dhe Hapeni Manualsiht :)", Toast.LENGTH_SHORT).show();
        }
    }
}
