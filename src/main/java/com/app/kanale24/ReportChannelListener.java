/*
 * Click handler that opens ReportChannelActivity. It sends the current channel's id, name, type
 * and image, plus label strings that prefill a report.
 */
package com.app.kanale24;

import android.content.Intent;
import android.view.View;

class ReportChannelListener implements View.OnClickListener {
    final SingleChannelActivity channelActivity;
    
    ReportChannelListener(SingleChannelActivity activity) {
        this.channelActivity = activity;
    }
    
    @Override public void onClick(View view) {
        Intent intent = new Intent(this.channelActivity, ReportChannelActivity.class);
        intent.putExtra("ID", this.channelActivity.channelId);
        intent.putExtra("NAME", this.channelActivity.title);
        intent.putExtra("DESC", this.channelActivity.channelType);
        intent.putExtra("IMAGE", this.channelActivity.channelImageUrl);
        intent.putExtra("server", "Server IM ~~~");
        intent.putExtra("CHNAME", " Kanali: " + this.channelActivity.title);
        intent.putExtra("Raportimi", " ~~~ Raportimi:   ");
        // The IP value is read from statusText's on-screen text at click time, so it is only as
        // current as that view.
        intent.putExtra("MERRIP", " ~~~ IP:     " + this.channelActivity.statusText.getText().toString());
        intent.putExtra("ORA", " ~~~ Ora:     ");
        this.channelActivity.startActivity(intent);
    }
}
