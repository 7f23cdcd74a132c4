/*
 * Dialog button callback that either refuses a stored URL or queues it in the system
 * DownloadManager, then tears down the brfil activity's web view and closes the activity.
 * Stream-style URLs get an error toast, and the activity stays open. Any other URL is queued under
 * the current movie title. An exception anywhere shows a generic error toast instead.
 */
package com.app.kanale24;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.config.AppConfig;
import es.dmoral.toasty.Toasty;

class DownloadCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final brfil activity;
    final String url;
    
    DownloadCallback(brfil activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        try {
            // The test looks only at the suffix or the scheme. A URL like ".../list.m3u8?t=1" does
            // not match and goes on to DownloadManager.
            boolean isVideoFormat = this.url.endsWith(".m3u8") || this.url.endsWith(".ts") || this.url.startsWith("rtmp://") || this.url.startsWith("rtsp://");
            
            if (isVideoFormat) {
                Toasty.error(this.activity, "Ky Film/Serial Nuk Mund Te Shkarkohet :(\nProvoni Hoste Te Tjere :)", Toast.LENGTH_LONG, true).show();
            } else {
                Toast.makeText(this.activity, "Shkarkimi Filloi! \n\nShikoni Njoftimet(Status Bar)!", Toast.LENGTH_LONG).show();
                DownloadManager manager = (DownloadManager) this.activity.getSystemService("download");
                Uri uri = Uri.parse(this.url);
                
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(AppConfig.movieTitle);
                request.setDescription(AppConfig.movieTitle + " Po Shkarkohet");
                // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification shows while the
                // file downloads and stays after it completes.
                request.setNotificationVisibility(1);
                // The saved file is always named title plus ".mp4", whatever the URL actually
                // serves.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AppConfig.movieTitle + ".mp4");
                
                manager.enqueue(request);
                // Once the request is queued, the page is blanked and the web view destroyed
                // before finish(), so the web view must not be used after this point.
                this.activity.webView.loadUrl("");
                this.activity.webView.destroy();
                this.activity.finish();
            }
        } catch (Exception error) {
            Toasty.error(this.activity, "Dicka Ndodhi Gabim Provoni Serisht Ose Kontaktoni Ne Facebook Per Me Shume Info", Toast.LENGTH_LONG, true).show();
        }
    }
}
