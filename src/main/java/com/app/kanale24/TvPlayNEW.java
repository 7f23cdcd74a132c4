/*
 * Plays a stream full screen in the platform VideoView. The address is the "url" intent extra with
 * the "token" extra appended. A non-cancelable progress dialog titled with AppConfig.channelName
 * is shown first. The prepared and error listeners receive this activity. An ad popup is shown
 * only when a stored flag allows it.
 */
package com.app.kanale24;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.kanale24tv_v4.R;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

public class TvPlayNEW extends Activity {

    private String userAgent;

    String streamUrl;
    String token;
    VideoView videoView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.tvplaynew);

        videoView = (VideoView) findViewById(R.id.VideoView);
        Log.d("url=", getIntent().getStringExtra("url"));
        Log.d("token=", getIntent().getStringExtra("token"));
        Log.d("useragent=", getIntent().getStringExtra("useragent"));

        streamUrl= getIntent().getStringExtra("url");
        token=getIntent().getStringExtra("token");
        userAgent = getIntent().getStringExtra("useragent");


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Kanali: "+ AppConfig.channelName);
        progressDialog.setMessage("Po Ngarkohet...");
        progressDialog.setIndeterminate(false);
        // With cancel turned off, back can't dismiss the progress dialog, so it stays until code
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Any exception while setting up the controller, the URI or the ad check is only logged;
        // focus and the listeners are still set below.
        try {
            MediaController mediacontroller = new MediaController(TvPlayNEW.this);
            mediacontroller.setAnchorView(videoView);
            // stream address is the url followed by the token
            Uri video = Uri.parse(streamUrl+token);
            videoView.setMediaController(mediacontroller);

            videoView.setVideoURI(video);


            Preferences db = new Preferences(this);

            // Only the exact value "aktive" shows the popup.
            if(db.getString("isadspopenabledplayer").equals("aktive")){
                AdPopupPlayerHelper.showAdPopupPlayer(this);
            }

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        // Listeners are attached after setVideoURI, still within onCreate on the main thread.
        videoView.setOnPreparedListener(new TvPlayNewPreparedListener(this));
        videoView.setOnErrorListener(new TvPlayNewErrorListener(this));
    }



}
