/*
 * Dialog button callback that opens an email chooser addressed to StartupChecks.supportEmail,
 * prefilled with a fixed subject and a body carrying the Android release, device model and SDK
 * level.
 */
package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class EmailErrorCallback implements MaterialDialog.SingleButtonCallback {
    final ServerErrorListener errorListener;

    EmailErrorCallback(ServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the null fragment
        // leaves the address as the whole scheme-specific part.
        intent.setData(Uri.fromParts(
                "mailto", StartupChecks.supportEmail,null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Kanale24 Nuk Hapet");
        intent.putExtra(Intent.EXTRA_TEXT, "Kam Problem Me Hapjen e Programit Kanale24 Del Tabela Ne Fillim Te App-se(Problem Me Server)\n\nJu Lutem Mos i Fshini Te Dhenat Me Poshte :) \n\n\nVersioni Android: "+ Build.VERSION.RELEASE+"\nModeli i Telefonit: "+Build.MODEL+"\nAPI Model: "+ Build.VERSION.SDK_INT);
        errorListener.context.startActivity(Intent.createChooser(intent, "Dergo email..."));
    }
}
