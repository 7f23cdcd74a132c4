/*
 * Dialog button callback that hands a stream URL to an external video player chosen by the
 * "filma_player" preference, then closes the brfil activity. An empty value and "mx" build the
 * same explicit VIEW intent, and the empty case adds a toast pointing to Settings. "vlc" and
 * "xmtv" target other packages with their own extras. Any other value starts no player but still
 * tears down the web view and finishes. If launching throws, for example because the chosen player
 * is not installed, only the error toast shows and the activity stays open.
 */
package com.app.kanale24;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.config.AppConfig;
import es.dmoral.toasty.Toasty;

class PlayerLauncherCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final brfil webActivity;
    final String url;
    final SharedPreferences preferences;
    
    PlayerLauncherCallback(brfil activity, String url, SharedPreferences prefs) {
        this.webActivity = activity;
        this.url = url;
        this.preferences = prefs;
    }
    
    @Override public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        try {
            Log.e("linkweb", this.url);
            
            // The default "" makes a missing key behave like an empty value, so a user who never
            // picked a player lands in this branch.
            if (this.preferences.getString("filma_player", "").isEmpty()) {
                Uri uri = Uri.parse(this.url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 1);
                intent.putExtra("return_result", true);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                intent.putExtra("title", AppConfig.movieTitle + " |tv-app.example|");
                intent.putExtra("secure_uri", true);
                // Setting both package and class ties the intent to one player. If that player is
                // absent, startActivityForResult throws ActivityNotFoundException, which the catch
                // turns into a toast.
                intent.setPackage("com.mxtech.videoplayer.ad");
                intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                Toasty.info(this.webActivity, "Shkoni Ne Settings Nese Doni Te Ndryshoni Player :)", Toast.LENGTH_LONG, true).show();
                this.webActivity.startActivityForResult(intent, 0);
            } else if (this.preferences.getString("filma_player", "").equals("mx")) {
                Uri uri = Uri.parse(this.url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 1);
                intent.putExtra("return_result", true);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                intent.putExtra("title", AppConfig.movieTitle + " |tv-app.example|");
                intent.putExtra("secure_uri", true);
                intent.setPackage("com.mxtech.videoplayer.ad");
                intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                this.webActivity.startActivityForResult(intent, 0);
            } else if (this.preferences.getString("filma_player", "").equals("vlc")) {
                Uri uri = Uri.parse(this.url);
                Intent intent = new Intent("android.intent.action.VIEW");
                
                // setDataAndTypeAndNormalize exists from API 16 and lower-cases the scheme and
                // MIME type. Older devices use the plain setter.
                if (Build.VERSION.SDK_INT >= 16) {
                    intent.setDataAndTypeAndNormalize(uri, "video/*");
                } else {
                    intent.setDataAndType(uri, "video/*");
                }
                
                intent.putExtra("title", AppConfig.movieTitle + " |tv-app.example|");
                intent.putExtra("from_start", true);
                intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                intent.setPackage("org.videolan.vlc");
                this.webActivity.startActivityForResult(intent, 100);
            } else if (this.preferences.getString("filma_player", "").equals("xmtv")) {
                // This player receives the URL and title as "path" and "name" extras in a Bundle
                // rather than as the intent's data URI.
                Bundle extras = new Bundle();
                extras.putString("path", this.url);
                extras.putString("name", AppConfig.movieTitle + " | Ne ALBTv |tv-app.example|");
                extras.putBoolean("HiddenMode", true);
                extras.putBoolean("NoExitPrompt", true);
                extras.putBoolean("HideBufferLine", true);
                Intent intent = new Intent();
                intent.setClassName("com.xmtvplayer.watch.live.streams", "org.zeipel.videoplayer.XMTVPlayer");
                intent.putExtras(extras);
                this.webActivity.startActivityForResult(intent, 100);
            }
            
            // This runs after every branch, including an unknown preference value, so the activity
            // closes even when no player was started. It is skipped only when an exception jumps
            // to the catch.
            this.webActivity.webView.loadUrl("");
            this.webActivity.webView.destroy();
            this.webActivity.finish();
        } catch (Exception error) {
            Toasty.error(this.webActivity, "Ju Lutem Instaloni Playerin e Zgjedhur Ose Ndryshoni Player Ne Settings", Toast.LENGTH_LONG, true).show();
        }
    }
}
