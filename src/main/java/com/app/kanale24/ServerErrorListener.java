/*
 * Handles a failed config request: it logs and toasts the error, then picks a recovery based on
 * connectivity and SDK level. With no connected network it starts MainActivity. On API 19 or lower
 * it switches to the fallback data path and reloads. Otherwise it shows a dialog whose Facebook,
 * Email and retry buttons run OpenUrlCallback, EmailErrorCallback and RetryOpenCallback, each
 * given this listener for its Context.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

final class ServerErrorListener implements Response.ErrorListener {
    final Context context;

    ServerErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(StartupChecks.logTag, "Error: " + error.getMessage());
        // An error without a message (a refused password, a server error) shows an empty toast.
        Toast.makeText(context, error.getMessage() == null ? "" : error.getMessage(), Toast.LENGTH_SHORT).show();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both cases count as
        // offline.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Intent myIntent = new Intent(context, MainActivity.class);
            context.startActivity(myIntent);
        } else if (Build.VERSION.SDK_INT <= 19) {
            StartupChecks.appDataFile = StartupChecks.appDataFallbackPath;
            StartupChecks.loadAppData(context);
        } else {
            new MaterialStyledDialog.Builder(context).a("Problem Me Server!!!").b("Na Vjen Keq :( Dicka Ka Ndodhur Gabim Me Server Tone Ju Lutem Na Kontaktoni Ne Facebook Ose na Shkruaj Ne Email(Duke Prek Butonat Me Poshte) Qe Ta Rregullojme Sa Me Shpejt Kete Problem :) Pasi Dhe Ne Ndoshta Nuk Jemi Ne Dijeni Te Ketij Problemi :) \n\nFaleminderit :)").a(Style.HEADER_WITH_TITLE).b(Boolean.valueOf(true)).a(Boolean.valueOf(true)).c(Boolean.valueOf(false)).c("Facebook").a(new OpenUrlCallback(this)).d("Email").b(new EmailErrorCallback(this)).e("Provo Serisht").c(new RetryOpenCallback(this)).a().show();
        }
    }
}
