/*
 * Plays the "url" intent extra full screen with ExoMedia's VideoView and receives the prepared
 * callback itself. onCreate must store streamUrl and userAgent before calling setupPlayer, which
 * reads them, registers this activity as the prepared listener and sets the URI.
 */
package com.app.kanale24;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.kanale24tv_v4.R;

import java.util.HashMap;
import java.util.Map;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class TvPlayTelevizor extends Activity implements OnPreparedListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tvplaynew);
        Log.d("url=", getIntent().getStringExtra("url"));
        this.streamUrl = getIntent().getStringExtra("url");
        Log.d("useragent=", getIntent().getStringExtra("useragent"));
        this.userAgent = getIntent().getStringExtra("useragent");
        this.setupPlayer();
    }

    private void setupPlayer()
    {


        Map<String, String> headers = new HashMap<>();
        headers.clear();
        // Builds one entry whose value is a raw header line; userAgent "X" gives
        // "User-Agent:X\r\n".
        headers.put("headers","User-Agent:"+this.userAgent + "\r\n");
        this.videoView = (VideoView) this.findViewById(R.id.video_view);
        // Registered before setVideoURI, so the prepared callback is already in place when loading
        // starts.
        this.videoView.setOnPreparedListener(this);

        this.videoView.setVideoURI(Uri.parse(this.streamUrl));
        // Hides both the navigation bar and the status bar while the video is shown.
        this.videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        this.videoView.d();
    }


    @Override
    public void onPrepared()
    {
        this.videoView.d();

    }

    /**
     * Fields sit at the end of the class but are set in onCreate before any method reads them.
     */
    private VideoView videoView;
    private String streamUrl;
    private String userAgent;
}
