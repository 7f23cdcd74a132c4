/*
 * Sends a channel report when its button is clicked. It builds one encoded text from the
 * activity's report fields plus the stored IP, country and city. If the comment box is not empty,
 * the network is up and the "raportimetaktive" preference is not "disable", it starts the
 * activity's Report task with the report URL. Each failing check shows its own message instead.
 */
package com.app.kanale24;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import com.util.NetworkUtils;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

class ReportClickListener implements View.OnClickListener {
    final ReportChannelActivity activity;
    final Preferences prefs;

    ReportClickListener(ReportChannelActivity activity, Preferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // The parts are concatenated with no separators and URL-encoded as one value, so a
        // space becomes "%20" and reserved characters such as "&" or "#" stay in the text.
        String ChData = Uri.encode(activity.serverName.toString()+activity.channelDisplayName.toString()+activity.reportText.toString()+activity.commentInput.getText().toString()+" ~~~ IP:"+prefs.getString("userip")+" ~~ Shteti: "+prefs.getString("country")+" ~~Qyteti: "+prefs.getString("city")+activity.reportTime);
        // ChData is built before this check, so it is computed even when the comment is empty.
        if(activity.commentInput.length() > 0) {

            if(NetworkUtils.isNetworkAvailable(activity)) {
                // The comparison ignores case, so "Disable" also blocks reports. AdConfigListener
                // writes this key from the server's "raportimet" value.
                if(!prefs.getString("raportimetaktive").toLowerCase().equals("disable"))
                {
                    // channel_id is appended unencoded after the already encoded report text.
                    activity.new Report().execute(AppConfig.reportUrl+ChData+"&channel_id="+activity.channelId);
                }
                else
                {
                    Toast.makeText(activity,"Dicka Ka Ndodhur Gabim Ju Nuk Mund Te Raportoni Kanale Ne Kete Moment Provojeni Me Vone :) \nFaleminderit",Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.showToast(activity.getString(R.string.conn_msg3));
            }
        } else {
            activity.commentInput.setError("Ju Lutem Shkruani Se Cfare Problemi Keni");
        }
    }
}
