/*
 * Click handler that starts AboutActivity's download task on the activity's updateUrl. Each click
 * builds a new task instance, because an AsyncTask can be executed only once.
 */
package com.app.kanale24;

import android.view.View;

class UpdateDownloadClickListener implements View.OnClickListener {
    final AboutActivity activity;

    UpdateDownloadClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Async Task To Download File  DownloadFileFromURL
        activity.new DownloadFileFromURL().execute(activity.updateUrl);
    }
}
