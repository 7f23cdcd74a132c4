package com.app.kanale24;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class VideoPlayerClickListener implements DialogInterface.OnClickListener {
    final brweb owner;
    final String url;

    VideoPlayerClickListener(brweb owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    // Opens the video in MX Player
    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            Log.e("Url FInale", this.url);
            Uri uri = Uri.parse(this.url);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "video/*");
            intent.putExtra("position", 0);
            intent.putExtra("decode_mode", (byte) 1);
            intent.putExtra("return_result", true);
            intent.putExtra("return_result", true);
            intent.putExtra("video_zoom", 0);
            intent.putExtra("title", "Film Ne Kanale24");
            intent.putExtra("secure_uri", true);
            // Setting both the package and the class name makes the intent explicit. If that app
            // is missing, the launch throws and the catch below shows a toast.
            intent.setPackage("com.mxtech.videoplayer.ad");
            intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
            owner.startActivityForResult(intent, 0);
            // Runs only when the launch succeeded; on failure the WebView stays on its current
            // page.
            owner.webView.goBack();
        } catch (Exception e) {
            // Catches every exception in the block, including a parse or launch failure, and
            // reports it only as a short toast.
            Toast.makeText(owner, "Dicka Ndodhi Gabim Ju Lutem Provoni Me Vone Ose Na Kontaktoni :)", Toast.LENGTH_SHORT).show();
        }
    }
}
