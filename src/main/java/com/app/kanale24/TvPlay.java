/*
 * Plays one live stream full screen in a Vitamio VideoView and overlays a channel list that can
 * switch what is played. onCreate reads the stream URL and User-Agent from the launching intent,
 * and initViews configures the video view and starts preparation. onPrepared then starts playback,
 * onError swaps to a fallback stream, and onInfo pauses and resumes around buffering. MyTask
 * downloads the channel list from a server picked by the static AppConfig.serverName, with one
 * retry on a backup server guarded by AppConfig.skipFallback. playApiChannel and playTiboChannel
 * route a chosen channel by its type and a per-server player preference, either into this view,
 * another activity or an external player app. An interstitial ad and its request are built once in
 * onCreate and handed to the ad and list listeners.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;
import core.storage.prefs.Preferences;
import com.util.NetworkUtils;
import com.kanale24tv_v4.R;

/**
 * The activity registers itself on the VideoView as the completion, error, prepared and info
 * listener, so every playback event for the current stream lands in the overridden methods at the
 * bottom of this class.
 */
public class TvPlay extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {

    /**
     * Holds the view found by R.id.surface_view. The play methods look it up again and store the
     * same view here, so listeners registered in initViews stay attached unless replaced.
     */
    private VideoView videoView;
    /**
     * Both values come from the launching intent's "url" and "useragent" extras. The play methods
     * declare a local useragent that shadows this field, so choosing a channel never changes it.
     */
    private String s_url, useragent;
    /**
     * Set to true only when buffering starts while the video is playing. Read when buffering ends,
     * to decide whether playback must be restarted.
     */
    private boolean pausedForCache;
    /**
     * Refers to the same R.id.load view that onCreate later stores in loadingBar.
     */
    private ProgressBar pb;
    private TextView downloadRateView;
    private ImageView appiconplayer;

    RelativeLayout playerLayout;
    ProgressBar loadingBar;
    ListView channelList;
    /**
     * One list instance shared with the adapter. MyTask clears and refills it, and setupAdapter
     * wraps this same list.
     */
    List<Channel> channels;
    ChannelAdapter channelAdapter;
    Channel currentChannel;
    /**
     * Written by fetchGeekToken and fetchAlbToken with whatever their download task returned. This
     * is null if the wait was interrupted or failed, or the text "Failed" if the download itself
     * threw.
     */
    String token;
    String pendingValue;

    /**
     * A snapshot of AppConfig.serverName taken in onCreate. The play methods later change the
     * static value but not this field, so this screen keeps using the server it started with.
     */
    String server_name;

    /*Ads Stuff*/
    InterstitialAd interstitialAd;
    String interstitialMode;

    /**
     * Builds a fresh Random on each call and returns true or false with equal chance.
     */
    public boolean randomFlag() {
        return new Random().nextBoolean();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);


        // Queries Vitamio's initialization state with the application context before the layout
        // containing the VideoView is inflated. The returned value is not kept.
        Vitamio.isInitialized(getApplicationContext());

        // The window flag is set before setContentView, so the layout is laid out full screen from
        // the first pass.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.tvplay);
        // Both extras are read before initViews, because initViews builds the header map and URI
        // from s_url and useragent.
        Log.d("url=", getIntent().getStringExtra("url"));
        s_url = getIntent().getStringExtra("url");
        Log.d("useragent=", getIntent().getStringExtra("useragent"));
        useragent = getIntent().getStringExtra("useragent");
        // Must follow the two extras above. Called earlier, it would parse and send a null URL and
        // header.
        initViews();

        // Used below only to read the interstitial ad unit id.
        final Preferences settingManager = new Preferences(this);

        loadingBar = findViewById(R.id.load);
        channelList = findViewById(R.id.listView_Player);
        channels = new ArrayList<Channel>();
        // The click handler is set on this layout, and the layout takes focus, so it receives key
        // presses and clicks before the channel list has loaded.
        playerLayout = findViewById(R.id.relative_layout_player);


        // AppConfig.serverName is set by playApiChannel or playTiboChannel, so a screen opened
        // from those methods loads the matching channel list.
        server_name = AppConfig.serverName;


        playerLayout.setFocusable(true);
        playerLayout.requestFocus();

        // Taps on the player area go to ControlsClickListener, which receives this activity so it
        // can reach its views.
        playerLayout.setOnClickListener(new ControlsClickListener(this));
        // When the list starts visible, HideViewRunnable is posted to run 4000 ms later (4 s) on
        // the main thread's Handler.
        if (channelList.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new HideViewRunnable(this), 4000);
        }

        // Re-arms the single backup attempt for this screen. MyTask sets the flag before trying
        // the backup, so each onCreate allows at most one fallback request.
        AppConfig.skipFallback = false;
        if (NetworkUtils.isNetworkAvailable(TvPlay.this)) {
            // The comparison is on the lowercased name, so "AlbTvTibo" and "albtvtibo" both pick
            // the tibo server. A name matching none of the three branches loads no list and leaves
            // the list empty.
            if (server_name.toLowerCase().equals("albtvtibo")) {
                new MyTask().execute(AppConfig.tiboServerUrl + AppConfig.channelListSuffix);
            } else if (server_name.toLowerCase().equals("albtvapi")) {
                new MyTask().execute(AppConfig.apiServerUrl + AppConfig.channelListSuffix);
            } else if (server_name.toLowerCase().equals("sport")) {
                // The sport server has no channel list. The list is hidden and the player area
                // stops taking clicks, so the overlay cannot be opened.
                channelList.setVisibility(View.GONE);
                playerLayout.setClickable(false);
            }

        } else {
            // With no network, no list request is sent at all. The backup path is also never
            // reached, because it runs only from a finished MyTask.
            Toast.makeText(TvPlay.this, "Problem Duke Shkarkuar Te Dhenat!", Toast.LENGTH_SHORT).show();
        }

        interstitialAd = new InterstitialAd(TvPlay.this);
        // The ad unit id comes from the "interstital" preference key, spelled as stored.
        interstitialAd.setAdUnitId(settingManager.getString("interstital"));


        // Each addKeyword call adds one targeting keyword to the request built below.
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();

        adRequestBuilder.addKeyword("mesothelioma lawyer directory");
        adRequestBuilder.addKeyword("lawyer");
        adRequestBuilder.addKeyword("host");
        adRequestBuilder.addKeyword("sport");
        adRequestBuilder.addKeyword("premium channels");
        adRequestBuilder.addKeyword("Hosting");
        adRequestBuilder.addKeyword("Claim");
        adRequestBuilder.addKeyword("Trading");
        adRequestBuilder.addKeyword("security");
        adRequestBuilder.addKeyword("bitcoin");
        adRequestBuilder.addKeyword("cryptocurrency");
        adRequestBuilder.addKeyword("car");
        adRequestBuilder.addKeyword("gas");
        adRequestBuilder.addKeyword("electricity");
        adRequestBuilder.addKeyword("mortage");
        adRequestBuilder.addKeyword("loans");
        adRequestBuilder.addKeyword("donate");
        adRequestBuilder.addKeyword("credit");
        adRequestBuilder.addKeyword("conference");
        adRequestBuilder.addKeyword("degree");
        adRequestBuilder.addKeyword("Attorney");
        adRequestBuilder.addKeyword("software");
        adRequestBuilder.addKeyword("rehab");
        adRequestBuilder.addKeyword("transfer");
        adRequestBuilder.addKeyword("classes");
        adRequestBuilder.addKeyword("cord blood");
        adRequestBuilder.addKeyword("recovery");
        adRequestBuilder.addKeyword("seo");
        adRequestBuilder.addKeyword("marketing");

        adRequestBuilder.b(false);
        adRequestBuilder.a(false);

        // One AdRequest object is built and shared. The ad listener and the item click listener
        // both receive it, so any later load they trigger uses the same keywords.
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();


        // The listener is attached before loadAd, so the callbacks for this first load are
        // delivered to it.
        interstitialAd.setAdListener(new TvPlayAdListener(TvPlay.this, adRequest));

        interstitialAd.loadAd(adRequest);


        channelList.setLongClickable(true);
        // The item click listener gets the ad request as well as this activity, so a channel tap
        // can also load the interstitial.
        channelList.setOnItemClickListener(new TvPlayItemClickListener(this, adRequest));
        channelList.setOnItemLongClickListener(new TvPlayItemLongClickListener(this));

    }


    /**
     * Downloads the channel list JSON on a background thread. It parses the result and binds the
     * adapter on the UI thread in onPostExecute.
     */
    class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            // An empty or null result is treated below as a failed download and triggers the
            // backup path.
            return NetworkUtils.fetchUrl(params[0]);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Clearing first means a second run, such as the backup retry, replaces the list
            // instead of appending duplicates.
            channels.clear();
            if (result != null && result.length() != 0) {
                try {
                    // Every field is read with getInt or getString, which throw if a key is
                    // missing. A bad entry stops the loop there, and the channels parsed before it
                    // are kept.
                    JSONObject baseJsonResponse = new JSONObject(result);
                    JSONArray allChannelsArray = baseJsonResponse.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                    for (int i = 0; i < allChannelsArray.length(); i++) {
                        JSONObject currentChannel = allChannelsArray.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(currentChannel.getInt("id"));
                        channel.setTitle(currentChannel.getString("channel_title"));
                        channel.setUrl(currentChannel.getString("channel_url"));
                        channel.setDescription(currentChannel.getString("channel_desc"));
                        channel.setType(currentChannel.getString("channel_type"));
                        channel.setThumbnail(currentChannel.getString("channel_thumbnail"));
                        channel.setRefer(currentChannel.getString("channel_refer"));
                        channels.add(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a JSONException, so a partly parsed or empty list is still
                // shown.
                setupAdapter();

            } else {

                // Example: the primary returns empty, the flag goes from false to true, and the
                // backup URL is fetched. If the backup also returns empty, this check sees true
                // and stops, so there are at most two requests.
                if (!AppConfig.skipFallback) {
                    AppConfig.skipFallback = true;
                    if (NetworkUtils.isNetworkAvailable(TvPlay.this)) {
                        if (server_name.toLowerCase().equals("albtvtibo")) {
                            new MyTask().execute(AppConfig.tiboBackupServerUrl + AppConfig.channelListSuffix);
                        } else if (server_name.toLowerCase().equals("albtvapi")) {
                            new MyTask().execute(AppConfig.apiBackupServerUrl + AppConfig.channelListSuffix);

                        } else if (server_name.toLowerCase().equals("sport")) {
                            // The sport server has no backup list, so only a toast is shown.
                            Toast.makeText(TvPlay.this, "Serveri i Sportit Nuk e Ofron Kete Sherbim!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        }
    }


    /**
     * execute(...).get() makes the calling thread wait until doInBackground finishes. token
     * therefore holds the downloaded text, or "Failed" when the download threw, or null when get()
     * threw.
     */
    final void fetchGeekToken() {

        String url, result = null;
        DownloadTaskGeek task = new DownloadTaskGeek();
        Preferences settingManager = new Preferences(getApplicationContext());
        // The token URL comes from preferences. DownloadTaskGeek reads its User-Agent from a
        // matching preference key.
        url = settingManager.getString("geektv_tokendown");

        try {
            result = task.execute(url).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        token = result;

        Log.i("TOKENAlbacast", "token received");

    }

    /**
     * Same flow as fetchGeekToken, but the URL and User-Agent come from the albaniantv preference
     * keys and DownloadTaskAlb does the download.
     */
    final void fetchAlbToken() {

        String url, result = null;
        DownloadTaskAlb task = new DownloadTaskAlb();
        Preferences settingManager = new Preferences(getApplicationContext());
        url = settingManager.getString("albaniantv_tokendown");

        try {
            result = task.execute(url).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        token = result;

        Log.i("TOKENAlbacast", "token received");

    }


    /**
     * Each call builds a new adapter over the shared channels list. It hides the soft keyboard and
     * moves focus to the list, so a remote or D-pad can pick a channel right away.
     */
    public void setupAdapter() {
        channelAdapter = new ChannelAdapter(this, R.layout.list_row_player, channels);
        channelList.setAdapter(channelAdapter);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        channelList.setFocusable(true);
        channelList.requestFocus();

    }

    /**
     * The field initializers run when the task is constructed, on the constructing thread, so the
     * User-Agent is read from preferences before execute is called.
     */
    public class DownloadTaskGeek extends AsyncTask<String, Void, String> {

        /**
         * Starts empty for each task instance. An AsyncTask can be executed only once, so text
         * never carries over between downloads.
         */
        String result = "";

        Preferences settingManager = new Preferences(getApplicationContext());
        String userAgent = settingManager.getString("geektv_useragent");

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection = null;
            try {

                URL url = new URL(urls[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", userAgent);
                InputStream in = urlConnection.getInputStream();

                InputStreamReader reader = new InputStreamReader(in);

                // Reads one char at a time until read() returns -1, using the platform default
                // charset. Example: a body "ab12" gives result "ab12".
                int data = reader.read();

                while (data != -1) {

                    char current = (char) data;

                    result += current;

                    data = reader.read();
                }
                // Closing the reader here covers the success path only. On an exception, finally
                // still disconnects the connection.
                reader.close();

                return result;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Reached only through the catch block. Callers store this literal as the token.
            return "Failed";

        }
    }

    /**
     * Same as DownloadTaskGeek, but the User-Agent is read from the "albaniantv_useragent"
     * preference.
     */
    public class DownloadTaskAlb extends AsyncTask<String, Void, String> {

        String result = "";

        Preferences settingManager = new Preferences(getApplicationContext());
        String userAgent = settingManager.getString("albaniantv_useragent");

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection = null;
            try {

                URL url = new URL(urls[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", userAgent);
                InputStream in = urlConnection.getInputStream();

                InputStreamReader reader = new InputStreamReader(in);

                int data = reader.read();

                while (data != -1) {

                    char current = (char) data;

                    result += current;

                    data = reader.read();
                }
                reader.close();

                return result;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return "Failed";

        }
    }

    /**
     * Binds the player views and configures the VideoView from s_url and useragent. Setting the
     * URI starts preparation, which ends in onPrepared or onError.
     */
    public void initViews() {
        pb = (ProgressBar) findViewById(R.id.load);
        downloadRateView = (TextView) findViewById(R.id.empty);
        appiconplayer = (ImageView) findViewById(R.id.appiconplayer);
        // The icon is half transparent while drawn over the video.
        appiconplayer.setAlpha(0.5f);
        StartupChecks.showAdBlockWarningIfNotBlocked(this);
        videoView = (VideoView) findViewById(R.id.surface_view);
        videoView.setVideoLayout(2, 0);
        videoView.setBufferSize(1500);
        // Listeners are registered before setVideoURI, so the prepared, error and info events for
        // this first stream reach this activity.
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        // The map holds a single "headers" entry whose value is a raw header line ending in CRLF.
        // Example: useragent "UA1" gives "User-Agent:UA1\r\n".
        Map<String, String> mheader = new HashMap<>();
        mheader.clear();
        mheader.put("headers", "User-Agent:" + useragent + "\r\n");
        Uri url = Uri.parse(s_url);
        // Starts asynchronous preparation. Nothing plays until onPrepared calls startPlayback.
        videoView.setVideoURI(url, mheader);
        //full screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // The spinner stays visible until startPlayback hides it.
        showLoading();
    }

    /**
     * Shows the spinner and hides the text view. It is called whenever a new URI is set, including
     * from onError.
     */
    private void showLoading() {
        pb.setVisibility(View.VISIBLE);
        downloadRateView.setVisibility(View.GONE);
    }

    /**
     * Runs once the stream is prepared. It swaps the spinner for the app icon, starts the video
     * and shows the ad popup only when the "isadspopenabledplayer" preference equals "aktive"
     * exactly.
     */
    private void startPlayback(MediaPlayer mp) {
        pb.setVisibility(View.GONE);
        downloadRateView.setVisibility(View.GONE);
        appiconplayer.setVisibility(View.VISIBLE);
        videoView.start();
        videoView.resume();
        Preferences prefs = new Preferences(TvPlay.this);
        if (prefs.getString("isadspopenabledplayer").equals("aktive")) {
            AdPopupPlayerHelper.showAdPopupPlayer(TvPlay.this);
        }

    }

    /**
     * Vitamio calls this after setVideoURI finishes preparing. Playback starts from here and not
     * from initViews.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d("ONLINE TV", "Prepared");
        startPlayback(mediaPlayer);
    }

    /**
     * Handles a channel from the API server. It records the server, resolves a User-Agent, then
     * chooses by channel type: open another activity, hand off to an external player, or play in
     * this view. Its player preferences live in the "albtvserver_player" file.
     */
    public void playApiChannel(Activity activity, String channel_Type, String urlchannel, String titlename, String useragent_vecant, String referurl) {

        Preferences settingManager = new Preferences(activity);
        // Mode 0 is Context.MODE_PRIVATE. The file and the key read from it share the name
        // "albtvserver_player".
        SharedPreferences pref2 = activity.getSharedPreferences("albtvserver_player", 0); // 0 - for private mode

        // Changes the static server name, so the next TvPlay created reads this server's channel
        // list in onCreate.
        AppConfig.serverName = "albtvapi";

        Answers.getInstance().logCustom(new CustomEvent("Kanali: " + titlename + " Server Kanale24 Web"));

        Log.e("ALLDATA_Kanale24Web: ", "channel_type: " + channel_Type + "\nreferurl: " + referurl + "\nChannelUrl: " + urlchannel + "\ntitlename: " + titlename + "\nuseragent_vecant: " + useragent_vecant);

        // A non-empty per-channel User-Agent wins. Otherwise, if "useragentgjeneruaraktiv" equals
        // "aktiv", the generated one is used, and if not, the default "useragentalbtv" is used.
        // Example: "" with the flag set gives the stored generated value.
        String useragent = useragent_vecant;
        if (useragent_vecant.length() == 0) {
            //Random generated user agent
            if (settingManager.getString("useragentgjeneruaraktiv").equals("aktiv")) {
                useragent = settingManager.getString("useragentgjeneruar");
            } else {
                useragent = settingManager.getString("useragentalbtv");
            }

        }

        // Maps the stored preference to the player extra for the web screen. An empty value maps
        // to the same player as its default, and an unrecognized value leaves "".
        String player = "";
        if (pref2.getString("albtvserver_player", "").isEmpty()) {
            player = "mxplayer";
        } else if (pref2.getString("albtvserver_player", "").equals("mxplayer")) {
            player = "mxplayer";
        } else if (pref2.getString("albtvserver_player", "").equals("xmtv")) {
            player = "xmtv";
        } else if (pref2.getString("albtvserver_player", "").equals("albtv")) {
            player = "albtv";
        }

        // The first substring that matches decides. A URL containing both "abcast.net" and
        // "albanian.tv" gets "abcast".
        String link;
        if (urlchannel.contains("http://widestream.io")) {
            link = "widestream";
        } else if (urlchannel.contains("abcast.net")) {
            link = "abcast";
        } else if (urlchannel.contains("albanian.tv")) {
            link = "albanian";
        } else {
            link = "";
        }

        if (channel_Type.equals("web")) {

            // Web channels go to the brkan activity with the player choice, the link type and the
            // referrer. This screen then finishes, so back returns past it.
            Intent i = new Intent(activity, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", urlchannel);
            i.putExtra("player", player);
            i.putExtra("linktype", link);


            i.putExtra("refer", referurl);


            activity.startActivity(i);
            TvPlay.this.finish();
        } else if (channel_Type.equals("wuffy")) {

            // An external player launch. The bundle keys are read by that app, which is addressed
            // below by explicit package and class names.
            Bundle launchBundle = new Bundle();

            launchBundle.putString("path", urlchannel);
            launchBundle.putString("name", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
            launchBundle.putBoolean("HiddenMode", true);
            launchBundle.putBoolean("NoExitPrompt", true);
            launchBundle.putBoolean("HideBufferLine", true);
            launchBundle.putString("adszone", "");
            launchBundle.putInt("adstime", 0);


            try {

                Intent play = new Intent();
                play.setClassName("co.wuffy.player",
                        "org.wuffy.videoplayer.WuffyPlayer");

                play.putExtras(launchBundle);


                // Uses the passed activity with request code 100. An explicit class name makes a
                // missing app throw ActivityNotFoundException instead of showing a chooser.
                activity.startActivityForResult(play, 100);
            } catch (ActivityNotFoundException ex) {
                // The dialog appears only when the package is absent. If the package exists but
                // the class cannot be started, nothing is shown.
                if (!isPackageInstalled("co.wuffy.player", activity)) {


                    try {
                        new MaterialStyledDialog.Builder(activity)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(activity))
                                .c(new SettingsOpenCallback(this, activity))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ee) {
                        ee.printStackTrace();
                    }

                }
            }

            // Runs whether or not the launch succeeded, so this screen always closes after a wuffy
            // channel.
            finish();

        } else if (channel_Type.equals("albaniantv")) {

            // Plays in this view with the new URL and the resolved User-Agent. The info listener
            // from initViews stays attached because the same view is reused.
            videoView = (VideoView) findViewById(R.id.surface_view);
            videoView.setVideoLayout(2, 0);
            videoView.setBufferSize(1500);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnErrorListener(this);
            Map<String, String> mheader = new HashMap<>();
            mheader.clear();
            mheader.put("headers", "User-Agent:" + useragent + "\r\n");
            Uri url = Uri.parse(urlchannel);
            videoView.setVideoURI(url, mheader);
            showLoading();

        } else {


            // The branches below use independent if checks against one stored preference value, so
            // at most one of them runs.
            if (pref2.getString("albtvserver_player", "").equals("albtv")) {
                videoView = (VideoView) findViewById(R.id.surface_view);
                videoView.setVideoLayout(2, 0);
                videoView.setBufferSize(1500);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnErrorListener(this);
                Map<String, String> mheader = new HashMap<>();
                mheader.clear();
                mheader.put("headers", "User-Agent:" + useragent + "\r\n");
                Uri url = Uri.parse(urlchannel);
                videoView.setVideoURI(url, mheader);
                showLoading();
            }

            // An empty preference plays in place here. The web branch above maps the same empty
            // value to an external player instead.
            if (pref2.getString("albtvserver_player", "").isEmpty()) {
                videoView = (VideoView) findViewById(R.id.surface_view);
                videoView.setVideoLayout(2, 0);
                videoView.setBufferSize(1500);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnErrorListener(this);
                Map<String, String> mheader = new HashMap<>();
                mheader.clear();
                mheader.put("headers", "User-Agent:" + useragent + "\r\n");
                Uri url = Uri.parse(urlchannel);
                videoView.setVideoURI(url, mheader);
                showLoading();
            }


            //MXPlayer
            if (pref2.getString("albtvserver_player", "").equals("mxplayer")) {

                // The action, data type and explicit package target the external player. The
                // extras carry the start position, headers and title in the form that app reads.
                Uri url = Uri.parse(urlchannel);
                Intent ie = new Intent("android.intent.action.VIEW");

                ie.setDataAndType(url, "video/*");
                ie.putExtra("position", 0);
                ie.putExtra("decode_mode", (byte) 2);
                ie.putExtra("return_result", true);
                ie.putExtra("return_result", true);
                ie.putExtra("video_zoom", 0);
                ie.putExtra("headers", new String[]{"User-Agent:" + useragent + "\r\n", "", "Extra-Header", "911"});
                ie.putExtra("title", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
                ie.putExtra("secure_uri", true);

                try {
                    ie.setPackage("com.mxtech.videoplayer.ad");
                    ie.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    // Request code 0, started from the passed activity. The dialog in the catch
                    // block appears only when the package is not installed.
                    activity.startActivityForResult(ie, 0);


                } catch (ActivityNotFoundException ex) {
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", activity)) {
                        try {
                            new MaterialStyledDialog.Builder(activity)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(activity))
                                    .c(new TvPlayOpenSettingsCallback(this, activity))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ee) {
                            ee.printStackTrace();
                        }

                    }
                }
                // Closes this screen whether the external player started, the dialog was shown, or
                // neither happened.
                finish();

            }

            //XMTV
            if (pref2.getString("albtvserver_player", "").equals("xmtv")) {

                // This player gets no header map, so the User-Agent is appended to the path after
                // a space, as in "URL user-agent=UA1".
                Bundle launchBundle = new Bundle();

                launchBundle.putString("path", urlchannel + " user-agent=" + useragent);
                launchBundle.putString("name", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
                launchBundle.putBoolean("HiddenMode", true);
                launchBundle.putBoolean("NoExitPrompt", true);
                launchBundle.putBoolean("HideBufferLine", true);


                try {


                    Intent play = new Intent();
                    play.setClassName("co.wuffy.player",
                            "org.wuffy.videoplayer.WuffyPlayer");

                    play.putExtras(launchBundle);


                    // The same external app and request code 100 as the wuffy branch. Only the
                    // bundle contents differ.
                    activity.startActivityForResult(play, 100);
                } catch (ActivityNotFoundException ex) {
                    if (!isPackageInstalled("co.wuffy.player", activity)) {
                        try {
                            new MaterialStyledDialog.Builder(activity)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(activity))
                                    .c(new TvPlayOpenSettingsListener(this, activity))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ee) {
                            ee.printStackTrace();
                        }

                    }
                }
                // Like the other hand-offs, this screen closes after the launch attempt.
                finish();

            }


        }


    }

    /**
     * Same routing as playApiChannel, but it marks the tibo server and reads the "tibo_player"
     * preference file and key. Three of its fallback dialogs use different settings callbacks.
     */
    public void playTiboChannel(Activity activity, String channel_Type, String urlchannel, String titlename, String useragent_vecant, String referrurl) {

        Preferences settingManager = new Preferences(activity);
        // Mode 0 is Context.MODE_PRIVATE. The player choice for this server is stored apart from
        // the API server's choice.
        SharedPreferences pref2 = activity.getSharedPreferences("tibo_player", 0); // 0 - for private mode

        Answers.getInstance().logCustom(new CustomEvent("Kanali: " + titlename + " Server Kanale24"));
        // The next TvPlay onCreate loads the tibo server's channel list because of this
        // assignment.
        AppConfig.serverName = "albtvtibo";

        Log.e("ALLDATA_Kanale24: ", "channel_type: " + channel_Type + "\nreferurl: " + referrurl + "\nChannelUrl: " + urlchannel + "\ntitlename: " + titlename + "\nuseragent_vecant: " + useragent_vecant);

        // User-Agent rule as in playApiChannel: a non-empty per-channel value first, then the
        // generated or default value depending on the "aktiv" flag.
        String useragent = useragent_vecant;
        if (useragent_vecant.length() == 0) {
            //Random generated user agent
            if (settingManager.getString("useragentgjeneruaraktiv").equals("aktiv")) {
                useragent = settingManager.getString("useragentgjeneruar");
            } else {
                useragent = settingManager.getString("useragentalbtv");
            }

        }


        // The empty preference maps to the default player for the web extra, and unknown values
        // leave "".
        String player = "";
        if (pref2.getString("tibo_player", "").isEmpty()) {
            player = "mxplayer";
        } else if (pref2.getString("tibo_player", "").equals("mxplayer")) {
            player = "mxplayer";
        } else if (pref2.getString("tibo_player", "").equals("xmtv")) {
            player = "xmtv";
        } else if (pref2.getString("tibo_player", "").equals("albtv")) {
            player = "albtv";
        }

        // Link type for the web screen. The first matching substring decides.
        String link;
        if (urlchannel.contains("http://widestream.io")) {
            link = "widestream";
        } else if (urlchannel.contains("abcast.net")) {
            link = "abcast";
        } else if (urlchannel.contains("albanian.tv")) {
            link = "albanian";
        } else {
            link = "";
        }

        if (channel_Type.equals("web")) {

            // Web channels open brkan with the chosen player, link type and referrer, and then
            // this screen finishes.
            Intent i = new Intent(activity, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", urlchannel);
            i.putExtra("player", player);
            i.putExtra("linktype", link);


            i.putExtra("refer", referrurl);


            activity.startActivity(i);
            TvPlay.this.finish();
        } else if (channel_Type.equals("wuffy")) {

            // An external player launch with the same bundle contents as in playApiChannel.
            Bundle launchBundle = new Bundle();

            launchBundle.putString("path", urlchannel);
            launchBundle.putString("name", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
            launchBundle.putBoolean("HiddenMode", true);
            launchBundle.putBoolean("NoExitPrompt", true);
            launchBundle.putBoolean("HideBufferLine", true);
            launchBundle.putString("adszone", "");
            launchBundle.putInt("adstime", 0);


            try {

                Intent play = new Intent();
                play.setClassName("co.wuffy.player",
                        "org.wuffy.videoplayer.WuffyPlayer");

                play.putExtras(launchBundle);


                activity.startActivityForResult(play, 100);
            } catch (ActivityNotFoundException ex) {
                if (!isPackageInstalled("co.wuffy.player", activity)) {
                    try {
                        new MaterialStyledDialog.Builder(activity)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(activity))
                                .c(new TvPlayOpenSettingsListenerTwo(this, activity))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ee) {
                        ee.printStackTrace();
                    }
                }
            }
            // Always reached after the launch attempt or the dialog, so this screen closes.
            finish();

        } else if (channel_Type.equals("albaniantv")) {

            // Plays in the existing view with the channel's URL and a CRLF-terminated User-Agent
            // header.
            videoView = (VideoView) findViewById(R.id.surface_view);
            videoView.setVideoLayout(2, 0);
            videoView.setBufferSize(1500);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnErrorListener(this);
            Map<String, String> mheader = new HashMap<>();
            mheader.clear();
            mheader.put("headers", "User-Agent:" + useragent + "\r\n");
            Uri url = Uri.parse(urlchannel);
            videoView.setVideoURI(url, mheader);
            showLoading();

        } else {


            // Independent checks on one preference value. "albtv" and empty both play in place,
            // and at most one block runs.
            if (pref2.getString("tibo_player", "").equals("albtv")) {
                videoView = (VideoView) findViewById(R.id.surface_view);
                videoView.setVideoLayout(2, 0);
                videoView.setBufferSize(1500);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnErrorListener(this);
                Map<String, String> mheader = new HashMap<>();
                mheader.clear();
                mheader.put("headers", "User-Agent:" + useragent + "\r\n");
                Uri url = Uri.parse(urlchannel);
                videoView.setVideoURI(url, mheader);
                showLoading();
            }

            if (pref2.getString("tibo_player", "").isEmpty()) {
                videoView = (VideoView) findViewById(R.id.surface_view);
                videoView.setVideoLayout(2, 0);
                videoView.setBufferSize(1500);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnErrorListener(this);
                Map<String, String> mheader = new HashMap<>();
                mheader.clear();
                mheader.put("headers", "User-Agent:" + useragent + "\r\n");
                Uri url = Uri.parse(urlchannel);
                videoView.setVideoURI(url, mheader);
                showLoading();
            }

            //MXPlayer
            if (pref2.getString("tibo_player", "").equals("mxplayer")) {

                // Explicit package and class launch of the external player. If it is missing,
                // control goes to the catch block.
                Uri url = Uri.parse(urlchannel);
                Intent ie = new Intent("android.intent.action.VIEW");

                ie.setDataAndType(url, "video/*");
                ie.putExtra("position", 0);
                ie.putExtra("decode_mode", (byte) 2);
                ie.putExtra("return_result", true);
                ie.putExtra("return_result", true);
                ie.putExtra("video_zoom", 0);
                ie.putExtra("headers", new String[]{"User-Agent:" + useragent + "\r\n", "", "Extra-Header", "911"});
                ie.putExtra("title", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
                ie.putExtra("secure_uri", true);


                try {
                    ie.setPackage("com.mxtech.videoplayer.ad");
                    ie.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    activity.startActivityForResult(ie, 0);


                } catch (ActivityNotFoundException ex) {
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", activity)) {
                        try {
                            new MaterialStyledDialog.Builder(activity)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(activity))
                                    .c(new TvPlayOpenSettingsListenerThree(this, activity))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ee) {
                            ee.printStackTrace();
                        }

                    }

                }
                // Closes this screen after the external launch, whatever its outcome.
                finish();

            }

            //XMTV
            if (pref2.getString("tibo_player", "").equals("xmtv")) {


                // The User-Agent travels inside the path string, because this launch carries no
                // header map.
                Bundle launchBundle = new Bundle();

                launchBundle.putString("path", urlchannel + " user-agent=" + useragent);
                launchBundle.putString("name", "|Kanale24.com| | " + titlename + " | Live Ne Kanale24");
                launchBundle.putBoolean("HiddenMode", true);
                launchBundle.putBoolean("NoExitPrompt", true);
                launchBundle.putBoolean("HideBufferLine", true);


                try {


                    Intent play = new Intent();
                    play.setClassName("co.wuffy.player",
                            "org.wuffy.videoplayer.WuffyPlayer");

                    play.putExtras(launchBundle);


                    activity.startActivityForResult(play, 100);
                } catch (ActivityNotFoundException ex) {
                    if (!isPackageInstalled("co.wuffy.player", activity)) {
                        try {
                            new MaterialStyledDialog.Builder(activity)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(activity))
                                    .c(new SettingsOpenCallback(this, activity))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ee) {
                            ee.printStackTrace();
                        }

                    }
                }
                // This screen closes after every xmtv launch attempt.
                finish();

            }


        }


    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which becomes false.
     * Flag 0 requests no extra package details.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Replaces the failed stream with the "offchurl" URL from preferences, with no User-Agent
     * header, and shows the spinner until it prepares. Returning true marks the error as handled,
     * so onCompletion is not called for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Preferences settingManager = new Preferences(TvPlay.this);
        String offchurl = settingManager.getString("offchurl");
        Uri uri = Uri.parse(offchurl);
        videoView.setVideoURI(uri);
        showLoading();

        return true;
    }


    /**
     * Only logs. A live stream that ends does not restart or close the screen.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("ONLINE TV", "Complete");

    }


    /**
     * Only the back key is consumed. Every other key returns false, so the system's default
     * handling still applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                // The slide animation runs on every back press, before the visibility check.
                Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_bottom);
                channelList.startAnimation(bottomUp);

                // Example: the list is visible, so the first back hides it, and a second back
                // finishes the activity.
                if (channelList.getVisibility() == View.VISIBLE) {
                    channelList.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                return true;


            default:
                return false;
        }


    }




    /**
     * Reacts to buffering and download-rate events from Vitamio. It always returns true, marking
     * every info event as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // Playback pauses only if it was running, and the flag records that, so buffering end
            // restarts only a video this code paused.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pausedForCache = true;
                }
                videoView.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (pausedForCache) {
                    videoView.start();
                }
                videoView.setVisibility(View.VISIBLE);
                break;
            // extra carries the value shown in the toast with a percent sign, and a toast appears
            // on each rate change.
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                Toast.makeText(this, "Po Ngarkohet: " + extra + "%", Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }


}
