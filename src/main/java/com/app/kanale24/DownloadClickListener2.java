package com.app.kanale24;

import android.view.View;

class DownloadClickListener2 implements View.OnClickListener {
    final AboutActivity activity;

    DownloadClickListener2(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Async Task To Download File  DownloadFileFromURL
        activity.new DownloadFileFromURL().execute(activity.updateUrl);
    }
}
