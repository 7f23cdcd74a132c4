/*
 * Builds and shows the per-channel action dialog that long presses in the channel lists open. It
 * has one button each for the channel's EPG, player settings, sharing, closing and reporting, and
 * each button's listener receives the dialog itself.
 */
package com.app.kanale24;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.kanale24tv_v4.R;

public abstract class ChannelMenu {
    public static void showChannelDialog(Activity activity, String name, int id, String image, String server) {
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView, so this call comes first.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.longerclicked);
        dialog.setCancelable(true);
        new core.storage.prefs.Preferences(activity);
        ((TextView) dialog.findViewById(R.id.txt_view_onClick)).setText("Zgjidhni Funksionin Për Kanalin: " + name);
        final Button hapEpgKanalin = (Button) dialog.findViewById(R.id.hapepg);
        Button ndryshoplayer = (Button) dialog.findViewById(R.id.ndryshoplayerbut);
        Button shpernd = (Button) dialog.findViewById(R.id.shperndajebuton);
        Button mbyllekrejt = (Button) dialog.findViewById(R.id.mbyllekrejt);
        Button raportooo = (Button) dialog.findViewById(R.id.raportokanal);
        hapEpgKanalin.setText("Hape EPG Për Kanalin: " + name);
        hapEpgKanalin.setOnClickListener(new ActionDialogClickListener(activity, name, dialog));
        ndryshoplayer.setOnClickListener(new OpenSettingsClickListener(activity, dialog));
        shpernd.setText("Shpërndani Kanale24 :)");
        shpernd.setOnClickListener(new ShareListener(activity, dialog));
        mbyllekrejt.setOnClickListener(new DismissClickListener(dialog));
        // Only the report button receives the id, image and server label; they are passed on as
        // extras to ReportChannelActivity.
        raportooo.setOnClickListener(new ChannelMenuReportListener(activity, id, name, image, server, dialog));
        dialog.show();
    }
}
