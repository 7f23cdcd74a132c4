package com.app.kanale24;

import android.view.View;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import com.util.NetworkUtils;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

/**
 * Sends the channel report typed in ReportChannelActivity.
 */
class ReportClickListener implements View.OnClickListener {
    final ReportChannelActivity activity;
    final Preferences prefs;

    ReportClickListener(ReportChannelActivity activity, Preferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        // The parts are concatenated with no separators, and only spaces are escaped: "Top
        // Channel" becomes "Top%20Channel". Other reserved characters go into the URL unchanged.
        String ChData = activity.serverName.toString().replace(" ","%20")+activity.channelDisplayName.toString().replace(" ","%20")+activity.reportText.toString().replace(" ","%20")+activity.commentInput.getText().toString().replace(" ","%20")+" ~~~ IP:".replace(" ","%20").toString()+prefs.getString("userip").replace(" ", "%20").toString()+" ~~ Shteti: ".replace(" ","%20").toString()+prefs.getString("country").replace(" ", "%20").toString()+" ~~Qyteti: ".replace(" ","%20").toString()+prefs.getString("city").replace(" ", "%20").toString()+activity.reportTime.replace(" ", "%20").toString();
        // The query string is built first but used only when a comment was typed.
        if(activity.commentInput.length() > 0) {

            if(NetworkUtils.isNetworkAvailable(activity)) {
                // Reporting is off only when the pref equals "disable", ignoring case.
                if(!prefs.getString("raportimetaktive").toLowerCase().equals("disable"))
                {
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
