/*
 * Report button handler from the channel menu. It packs the channel's id, name, image and server
 * label, plus labelled text fragments, into an intent for ReportChannelActivity. It starts that
 * activity and then dismisses the menu dialog.
 */
package com.app.kanale24;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ChannelMenuReportListener implements View.OnClickListener {
    final Activity activity;
    final int id;
    final String name;
    final String image;
    final String server;
    final Dialog dialog;

    ChannelMenuReportListener(Activity activity, int id, String name, String image, String server, Dialog dialog) {
            this.activity = activity;
            this.id = id;
            this.name = name;
            this.image = image;
            this.server = server;
            this.dialog = dialog;
    }

    public void onClick(View view) {
        // The pattern gives day, month and two-digit year, followed by 24-hour time with seconds;
        // it feeds only the ORA extra.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        Date date = new Date();
        Intent intent = new Intent(this.activity, ReportChannelActivity.class);
        // The numeric id travels as a String, so the receiver must read it with getStringExtra.
        intent.putExtra("ID", String.valueOf(this.id));
        intent.putExtra("NAME", this.name);
        intent.putExtra("DESC", "");
        intent.putExtra("IMAGE", this.image);
        intent.putExtra("server", this.server);
        intent.putExtra("CHNAME", " Kanali: " + this.name);
        intent.putExtra("Raportimi", " ~~~ Raportimi: " +  "  ");
        intent.putExtra("MERRIP", " ~~~ IP: " +  "    ");
        intent.putExtra("ORA", " ~~~ Koha: " +  "    " + dateFormat.format(date));
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
