package com.app.kanale24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import b.a.a.c_2;
import b.a.a.l;

final class ExitAppCallback implements l.SingleButtonCallback {
    final Context context;

    ExitAppCallback(Context context) {
        this.context = context;
    }

    @Override
    public void a(l dialog, c_2 which) {
        try {
            Toast.makeText(this.context, "Programi u Mbyll Ju Lutem Hapeni Serisht :)", 0).show();
            Intent startMain = new Intent("android.intent.action.MAIN");
            startMain.addCategory("android.intent.category.HOME");
            startMain.addFlags(268435456);
            this.context.startActivity(startMain);
            ((Activity) this.context).finish();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "Programi Nuk Mund Te Ristartohet Ju Lutem Mbylleni Dhe Hapeni Manualsiht :)", 0).show();
        }
    }
}
