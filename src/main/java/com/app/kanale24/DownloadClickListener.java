/*
 * Dialog click handler that either turns away a stream URL or hands a file URL to the system
 * DownloadManager, then steps the brweb web view back one page in both cases. Any exception thrown
 * inside the try shows a short toast instead, and goBack is then skipped.
 */
package com.app.kanale24;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

class DownloadClickListener implements DialogInterface.OnClickListener {
    DownloadClickListener(brweb webBrowserActivity, String url) {
        this.webActivity = webBrowserActivity;
        this.url = url;
    }

    final brweb webActivity;
    final String url;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The checks are case-sensitive and literal, so "a.M3U8" or "a.m3u8?x=1" fail both
            // suffix tests and go to the download branch.
            if (url.endsWith(".m3u8") || url.endsWith(".ts")
                    || url.startsWith("rtmp://") || url.startsWith("rtsp://")) {
                Log.e("Url FInale", url);
                Toast.makeText(webActivity, "Ky Film/Serial Nuk Mund Te Shkarkohet :(\nProvoni Hoste Te Tjere :)", Toast.LENGTH_LONG).show();
                webActivity.webView.goBack();
            } else {
                Log.e("Url FInale", url);
                Toast.makeText(webActivity, "Shkarkimi Filloi! \n\nShikoni Njoftimet(Status Bar)!", Toast.LENGTH_LONG).show();
                DownloadManager downloadManager = (DownloadManager) webActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri_1 = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri_1);
                request.setTitle("Film Ne Streamora");
                request.setDescription("Filmi/Seriali Po Shkarkohet");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Every download gets the same file name, the app_name string plus ".mp4", in the
                // public Downloads directory, whatever the URL's real type.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, webActivity.getResources().getString(com.kanale24tv_v4.R.string.app_name) + ".mp4");
                // enqueue returns at once; progress and completion show in the notification set on
                // the request above.
                downloadManager.enqueue(request);
                webActivity.webView.goBack();
            }
        } catch (Exception e){
            Toast.makeText(webActivity, "Mx Player Nuk Eshte i Instaluar Ju Lutem Instaloni Mx Player :)", Toast.LENGTH_SHORT).show();
        }
    }
}
