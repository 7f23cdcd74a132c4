/*
 * Shows the details screen for one live channel and hands its stream to a player. onCreate sets up
 * the toolbar, a banner ad, analytics, an interstitial ad and a web view that loads without
 * caching. When the device is online, it starts MyTask to fetch channel JSON from
 * AppConfig.serverUrl + AppConfig.channelQuery. MyTask fills the shared channels and
 * relatedChannels lists and, if at least one channel was read, calls showChannel. showChannel
 * copies the first channel into the views and into streamUrl, then lists related thumbnails.
 * openPlayer, reached from onKeyDown among others, does nothing until streamUrl has been set this
 * way.
 */
package com.app.kanale24;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import core.common.ImageLoader;
import core.data.model.channel.Channel;
import core.data.model.entity.RelatedChannel;
import core.storage.prefs.Preferences;

/**
 * Holds the views, the parsed channel data and the playback state for one channel screen. MyTask
 * writes the lists in onPostExecute, which AsyncTask runs on the main thread, so every shown read
 * and write of this state happens on that thread.
 */
public class SingleChannelActivity extends AppCompatActivity {

    /**
     * Filled by MyTask.onPostExecute in response order. showChannel reads only the entry at index
     * 0, so the list must hold at least one channel before that call.
     */
    List<Channel> channels;
    private	AdView	adView;
    DialogHelper dialogHelper = new DialogHelper();
    InterstitialAd interstitialAd;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    TextView statusText, channelNameText, detailsText,channelTypeText;
    ImageView channelImage, playImage;
    Button reportButton, actionButton;

    public Preferences settingsStore;
    /**
     * Set from the first channel by showChannel. streamUrl stays null until then, and openPlayer
     * uses that null as its do-nothing guard.
     */
    String title, channelType, channelImageUrl, streamUrl, channelId;
    /**
     * Collects the related entries of every channel in the response, not only the first one shown,
     * because MyTask appends each channel's "related" array to this single list.
     */
    List<RelatedChannel> relatedChannels;
    LinearLayout relatedContainer;
    ImageLoader helper;
    /**
     * Pixel value of R.dimen.photo_size, read once in onCreate and used as both width and height
     * of each related thumbnail.
     */
    private int photoSize;
    Channel currentChannel;
    /**
     * After showRelatedChannels finishes, this holds the last related entry, because the loop
     * overwrites it on every pass.
     */
    RelatedChannel currentRelated;

    private WebView webView;
    /**
     * Passed as the second string of the "headers" arrays that openPlayer builds for the external
     * player intents.
     */
    private String userAgent;
    private FirebaseAnalytics analytics;


    /**
     * Kept from onCreateOptionsMenu so the inflated menu stays reachable after creation.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singlechannel_activity);

        // Uses the application context and is separate from the local preferences object created
        // below, which onCreate uses for the ad unit ids and the report flag.
        settingsStore = new Preferences(getApplicationContext());

        /* Toolbar */
        Toolbar toolbar = (Toolbar)  findViewById(R.id.toolbar);
        // The title comes from the static AppConfig.channelName, so it is shown before any channel
        // data has been fetched.
        toolbar.setTitle(AppConfig.channelName);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar. The up arrow enabled
        // here arrives as android.R.id.home in onOptionsItemSelected, which calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Preferences preferences = new Preferences(this);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner ad unit id is read from the stored "bannerads" value.
        adView.setAdUnitId(preferences.getValue("bannerads"));

        /* Display Banner Ads */
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adssinglechannel);
        layout.addView(adView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(params);
        // AdLayoutHider receives the container as well as the activity, so the listener can act on
        // the whole ad area and not only on the AdView.
        adView.setAdListener(new AdLayoutHider(this, layout));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.a();
        adView.loadAd(adRequest);



        analytics = FirebaseAnalytics.getInstance(this);

        // The bundle carries AppConfig.channelName under the key "emri_kanalit" for the analytics
        // call below.
        Bundle bundle = new Bundle();
        bundle.putString("emri_kanalit",AppConfig.channelName);
        analytics.a("SinglePlayerActivity",bundle);




        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setAppCacheEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        String url = AppConfig.webViewUrl;
        webView.getSettings().setJavaScriptEnabled(true);
        Map<String, String> noCacheHeaders = new HashMap<String, String>(2);
        noCacheHeaders.put("Pragma", "no-cache");
        noCacheHeaders.put("Cache-Control", "no-cache");
        webView.loadUrl(url, noCacheHeaders);



        // Records a Flurry event each time this activity is created.
        FlurryAgent.logEvent("Hapet_SingleChannel");



        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            Log.e("Internet", "Interneti Aktiv");

        } else {
            // No connection: hide the web view
            Log.e("Internet", "Interneti Jo Aktiv");
            // Offline, only the web view is hidden here. The channel fetch is decided separately
            // by the NetworkUtils check further down.
            webView.setVisibility(View.GONE);

        }



        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        channelNameText = (TextView) findViewById(R.id.txt_channelname);
        detailsText = (TextView) findViewById(R.id.txt_details);
        channelImage = (ImageView) findViewById(R.id.img_channel);
        playImage = (ImageView) findViewById(R.id.img_play);
        reportButton = (Button) findViewById(R.id.btn_report);
        channelTypeText = (TextView) findViewById(R.id.channeltype);

        // The report button is hidden only when the stored value is exactly "disable". Any other
        // value leaves it visible.
        if (preferences.getValue("raportimetaktive").equals("disable")) {
            reportButton.setVisibility(View.GONE);

        }

        statusText = (TextView) findViewById(R.id.textView13333);
        actionButton = (Button) findViewById(R.id.Button123);
        channels = new ArrayList<Channel>();
        helper = new ImageLoader(this);
        relatedChannels = new ArrayList<RelatedChannel>();
        relatedContainer = (LinearLayout) findViewById(R.id.rel_c_content);
        // Converts the dimension resource to whole pixels for the square LayoutParams in
        // showRelatedChannels.
        photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);

        // When online, the fetch URL is the plain concatenation of AppConfig.serverUrl and
        // AppConfig.channelQuery. When offline, a toast and a dialog are shown and no channel is
        // loaded, so streamUrl stays null and openPlayer does nothing.
        if (NetworkUtils.isConnected(this)) {
            new MyTask()
                    .execute(AppConfig.serverUrl + AppConfig.channelQuery);
        } else {
            showToast(getString(R.string.conn_msg3));
            dialogHelper.showDialog(this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
        }


        interstitialAd = new InterstitialAd(this);
        // The interstitial ad unit id comes from the stored "interstital" value.
        interstitialAd.setAdUnitId(preferences.getValue("interstital"));



        AdRequest.Builder interstitalBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(interstitalBuilder.a());

        AdRequest interstitalRequest = new AdRequest.Builder().a();
        interstitialAd.loadAd(interstitalRequest);

        // Each listener receives this activity. The image listeners are set after the views above
        // are bound, so they never see a null view.
        interstitialAd.setAdListener(new SingleChannelAdListener(this));
        channelImage.setOnClickListener(new PlayerClickListener(this));
        playImage.setOnClickListener(new PlayImageClickListener(this));
        reportButton.setOnClickListener(new ReportChannelListener(this));

        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);

    }

    /**
     * Opens the comments screen with a page URL built from AppConfig.server and the channel name.
     * For example, a channel name "Test" gives server + "pages/fb-comments_Test.html". Its single
     * View parameter is the form a layout onClick handler requires.
     */
    public void hapfbcomm(View view) {
        Intent i = new Intent(this, FbCommentsActivity.class);
        i.putExtra("url", AppConfig.server + "pages/fb-comments_" + AppConfig.channelName + ".html");
        startActivity(i);
    }

    /**
     * Launches playback of streamUrl. Before showChannel has run streamUrl is null and nothing is
     * launched. A "web" channel goes only to brkan. Otherwise
     * the stored choice picks at most one launch: "albtv" opens TvPlay, an empty value or
     * "mxplayer" opens the first external player package, and "xmtv" opens the second. Any other
     * stored value launches nothing.
     */
    public void openPlayer() {
        if (streamUrl == null) {
            return;
        }
        // A local preferences object, used only for the user-agent lookups in the branches below.
        Preferences preferences = new Preferences(this);
        String player = "";
        // The player choice is stored in the private preferences file named "albtvserver_player",
        // under the key of the same name, with "" as the default.
        SharedPreferences sharedPref = getSharedPreferences("albtvserver_player", Context.MODE_PRIVATE);
        // Maps the stored choice to the value passed to brkan. Empty or "mxplayer" gives
        // "mxplayer", "xmtv" gives "xmtv", and anything else, such as "albtv", leaves player as
        // "".
        if (sharedPref.getString("albtvserver_player", "").isEmpty()){
            player = "mxplayer";

        } else if (sharedPref.getString("albtvserver_player", "").equals("mxplayer")){
            player = "mxplayer";
        }else if (sharedPref.getString("albtvserver_player", "").equals("xmtv")){
            player = "xmtv";
        }

        String linktype = "";

        // The first matching substring wins. A URL that contains none of the three leaves linktype
        // as "". The player and linktype values are only used by the "web" branch.
        if (streamUrl.contains("http://widestream.io")) {
            linktype = "widestream";
        } else if (streamUrl.contains("abcast.net")) {
            linktype = "abcast";
        } else if (streamUrl.contains("albanian.tv")){
            linktype = "albanian";
        }

        // The text of channelTypeText is the channel_desc value that showChannel copied from the
        // first channel.
        if (channelTypeText.getText().equals("web")){
            Intent i = new Intent(this, brkan.class);
            i.putExtra("url", streamUrl);
            i.putExtra("player", player);
            i.putExtra("linktype", linktype);
            SingleChannelActivity.this.startActivity(i);
        } else {if (sharedPref.getString("albtvserver_player", "").equals("albtv")){
            Intent i = new Intent(this, TvPlay.class);
            i.putExtra("url", streamUrl);
                // The same rule applies in every branch below: when "useragentgjeneruaraktiv" is
                // "aktiv", the value stored under "useragentgjeneruar" is used; otherwise the one
                // under "useragentalbtv" is used.
                if (preferences.getValue("useragentgjeneruaraktiv").equals("aktiv")){
                    i.putExtra("useragent", preferences.getValue("useragentgjeneruar"));
                } else
            {
                i.putExtra("useragent", preferences.getValue("useragentalbtv"));
            }


            startActivity(i);

        }

            // With no stored choice, a hint toast is shown and the first external player package
            // is launched. The mxplayer branch below builds the same intent.
            if (sharedPref.getString("albtvserver_player", "").isEmpty()){
                Uri uri = Uri.parse(streamUrl);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setDataAndType(uri, "video/*");

                // These extras are read by the external player: start position 0, decode mode byte
                // 2, return_result so a result comes back to startActivityForResult, and zoom 0.
                vlcIntent.putExtra("position", 0);
                vlcIntent.putExtra("decode_mode", (byte) 2);
                vlcIntent.putExtra("return_result", true);
                vlcIntent.putExtra("return_result", true);

                vlcIntent.putExtra("video_zoom", 0);
                if (preferences.getValue("useragentgjeneruaraktiv").equals("aktiv")){
                    // The header array begins with one "User-Agent:" line that ends in CRLF,
                    // followed by userAgent and a fixed name and value pair.
                    vlcIntent.putExtra("headers", new String[]{("User-Agent:" + preferences.getValue("useragentgjeneruar") + "\r\n"),
                            userAgent, "Extra-Header", "911"});
                } else {
                    vlcIntent.putExtra("headers", new String[]{("User-Agent:" + preferences.getValue("useragentalbtv") + "\r\n"),
                            userAgent, "Extra-Header", "911"});
                }


                vlcIntent.putExtra("title", "|streamapp.example|  | " + AppConfig.channelName + " |  Live Ne StreamApp");
                vlcIntent.putExtra("secure_uri", true);



                // setPackage plus setClassName target exactly one activity. If that activity does
                // not exist, startActivityForResult throws ActivityNotFoundException, and the
                // catch below handles it.
                try {
                    Toasty.info(this, "Shkoni Ne Settings Nese Doni Te Ndryshoni Player :)", Toast.LENGTH_LONG, true).show();
                    vlcIntent.setPackage("com.mxtech.videoplayer.ad");

                    vlcIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    startActivityForResult(vlcIntent, 0);
                } catch (ActivityNotFoundException exception) {

                    // The dialog, built with InstallMxCallback and ChannelSettingsCallback,
                    // appears only when the package is missing. The toast after it is shown in
                    // every case the launch failed.
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad")) {
                        try {
                            new MaterialStyledDialog.Builder(this)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(this))
                                    .c(new ChannelSettingsCallback(this))
                                    .a().show();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    Toast.makeText(getApplicationContext(), "Ju lutem installoni Mx Player Per Te Shikuar Kanalet Ose Perdorni Player Tjeter " +
                            "\nMx Player PRO Nuk Mbeshtet", Toast.LENGTH_LONG).show();
                }



            }
            // Same as the empty-choice branch, except there is no hint toast and the dialog's
            // second callback is ChannelSettingsAlertCallback.
            if (sharedPref.getString("albtvserver_player", "").equals("mxplayer")) {
                Uri uri = Uri.parse(streamUrl);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setDataAndType(uri, "video/*");

                vlcIntent.putExtra("position", 0);
                vlcIntent.putExtra("decode_mode", (byte) 2);
                vlcIntent.putExtra("return_result", true);
                vlcIntent.putExtra("return_result", true);

                vlcIntent.putExtra("video_zoom", 0);
                if (preferences.getValue("useragentgjeneruaraktiv").equals("aktiv")){
                    vlcIntent.putExtra("headers", new String[]{("User-Agent:" + preferences.getValue("useragentgjeneruar") + "\r\n"),
                            userAgent, "Extra-Header", "911"});
                } else {
                    vlcIntent.putExtra("headers", new String[]{("User-Agent:" + preferences.getValue("useragentalbtv") + "\r\n"),
                            userAgent, "Extra-Header", "911"});
                }
                vlcIntent.putExtra("title", "|streamapp.example|  | " + AppConfig.channelName + " |  Live Ne StreamApp");
                vlcIntent.putExtra("secure_uri", true);


                try {

                    vlcIntent.setPackage("com.mxtech.videoplayer.ad");

                    vlcIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    startActivityForResult(vlcIntent, 0);
                } catch (ActivityNotFoundException exception) {

                    if (!isPackageInstalled("com.mxtech.videoplayer.ad")) {
                        try {
                            new MaterialStyledDialog.Builder(this)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(this))
                                    .c(new ChannelSettingsAlertCallback(this))
                                    .a().show();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    Toast.makeText(getApplicationContext(), "Ju lutem installoni Mx Player Per Te Shikuar Kanalet Ose Perdorni Player Tjeter " +
                            "\nMx Player PRO Nuk Mbeshtet", Toast.LENGTH_LONG).show();
                }

            }
            // The "xmtv" choice sends the stream to the second external player package through a
            // bundle instead of intent data.
            if(sharedPref.getString("albtvserver_player", "").equals("xmtv")){
                String agent;


                if (preferences.getValue("useragentgjeneruaraktiv").equals("aktiv")){
                    agent = preferences.getValue("useragentgjeneruar");
                } else {
                    agent = preferences.getValue("useragentalbtv");
                }

                Bundle vidBundle = new Bundle();
                vidBundle.putString("path", streamUrl + " user-agent=" + agent);
                vidBundle.putString("name", "|streamapp.example|  | " + AppConfig.channelName + " |  Live Ne StreamApp");
                vidBundle.putBoolean("HiddenMode", true);
                vidBundle.putBoolean("NoExitPrompt", true);
                vidBundle.putBoolean("HideBufferLine", true);

                // Uses request code 100, while both other external launches use 0, so their
                // results can be told apart.
                int code =100;
                try {
                    Intent xmtvPlayerIntent = new Intent();
                    xmtvPlayerIntent.setClassName("com.xmtvplayer.watch.live.streams","org.zeipel.videoplayer.XMTVPlayer");
                    xmtvPlayerIntent.putExtras(vidBundle);
                    startActivityForResult(xmtvPlayerIntent, code);

                } catch (ActivityNotFoundException e){
                    // As in the other branches, the dialog (DownloadXmtvPlayerCallback,
                    // OpenSettingsFromChannelCallback) appears only if the package is missing, and
                    // the toast always follows a failed launch.
                    if (!isPackageInstalled("com.xmtvplayer.watch.live.streams")){
                        try {
                            new MaterialStyledDialog.Builder(this)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new DownloadXmtvPlayerCallback(this))
                                    .c(new OpenSettingsFromChannelCallback(this))
                                    .a().show();
                        } catch (ActivityNotFoundException error){
                            error.printStackTrace();

                        }
                    }
                    Toast.makeText(getApplicationContext(), "Ju lutem installoni XMTV Player Per Te Shikuar Kanalet Ose Perdorni Player Tjeter", Toast.LENGTH_LONG).show();

                }

            }


        }}

    /**
     * Listens for key down events on this activity: back closes it,
     * D-pad left/right and the media play keys open the player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Left and right on the D-pad both show a toast and call openPlayer. Returning true
            // marks the key as handled.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Log.d("OnKey", "key pressed!");
                Toasty.info(this, "Kanali " + AppConfig.channelName + " Po hapet", Toast.LENGTH_SHORT, true).show();
                openPlayer();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.d("OnKey", "key pressed!");
                Toasty.info(this, "Kanali " + AppConfig.channelName + " Po hapet", Toast.LENGTH_SHORT, true).show();
                openPlayer();
                return true;
            case KeyEvent.KEYCODE_BACK:
                Log.d("OnBack", "keyPressed");
                // Back is handled through onBackPressed and consumed here.
                onBackPressed();
                return true;
            // The two media keys share one branch, so play/pause and play both open the player.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                Log.d("OnKey", "key pressed!");
                Toasty.info(this, "Kanali " + AppConfig.channelName + " Po hapet", Toast.LENGTH_SHORT, true).show();
                openPlayer();
                return true;

            // Any other key returns false without calling super.onKeyDown, which leaves it
            // unhandled by this method.
            default:
                return false;
        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is not installed.
     * That exception is turned into false, and any successful lookup gives true.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Precondition: channels must hold at least one entry, or get(0) throws. MyTask calls this
     * only after checking that channels is not empty.
     */
    public void showChannel() {

        currentChannel = channels.get(0);

        channelId = String.valueOf(currentChannel.getId());
        title = currentChannel.getTitle();
        channelType= currentChannel.getDescription();
        channelImageUrl = currentChannel.getThumbnail();
        streamUrl = currentChannel.getUrl();



        channelNameText.setText(title);
        channelTypeText.setText(channelType);

        // Spaces in the thumbnail URL are encoded first; for example, "a b.png" becomes
        // "a%20b.png".
        helper.displayImage(
                channelImageUrl.replace(" ", "%20"),
                channelImage);
        // With no related entries, the container is cleared and a single black 16sp message is
        // shown in place of thumbnails.
        if(relatedChannels.size()==0){

            relatedContainer.removeAllViews();
            TextView tv = new TextView(this);
            tv.setText("Nuk Ka Kanale Te Ngjashme Me Kete Kanal Ju Lutem Provojeni Me Vone");
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setTextSize(16);
            relatedContainer.addView(tv);
        }
        else
            showRelatedChannels();
    }

    /**
     * Every call shows a long-duration toast from this activity.
     */
    public void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item breaks out to return true, marking the selection as consumed. Unknown
        // ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Shiko Filma & Seriale & Live Tv Me Nje App Te Vetem\nStreamApp Permbledh Krejt Programet Shqiptare Per #ShqipTv Ne Nje Te Vetem\n\nSHkarko Tani: https://streamapp.example");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Shperndaje Duke Perdorur..."));

                break;

            case R.id.settingsapp:
                Intent intent = new Intent(this, Settings.class);
                        startActivity(intent);

                break;

            // This item is consumed with no action.
            case R.id.epgkanal:

                break;


            case android.R.id.home:
                onBackPressed();
                break;


            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu comes from R.menu.main, and super's return value decides whether it is shown.
        optionsMenu = menu;


        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Rebuilds the related row from scratch: it clears the container, then adds one inflated
     * related_content view per entry in relatedChannels, in list order.
     */
    public void showRelatedChannels() {

        relatedContainer.removeAllViews();

        for (int i = 0; i < relatedChannels.size(); i++) {
            // Inflated with a null parent, so each image's size is set explicitly below as a
            // photoSize square.
            final View view = getLayoutInflater().inflate(R.layout.related_content, null);
            ImageView imgView = (ImageView) view.findViewById(R.id.img_c);
            // Each image's view id becomes its index in relatedChannels, so ids run 0, 1, 2 and so
            // on across the row.
            imgView.setId(i);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(photoSize, photoSize);
            imgView.setLayoutParams(lp);
            relatedContainer.addView(view);
            currentRelated = relatedChannels.get(i);
            helper.displayImage(
                    currentRelated.getThumbnail().toString().replace(" ", "%20"),
                    imgView);
            // Each listener receives this activity and its own image view, whose id carries the
            // list index set above.
            imgView.setOnClickListener(new RelatedClickListener(this,imgView));
        }
    }




    /**
     * Fetches the channel JSON off the main thread. It hides the content while loading and parses
     * the response into channels and relatedChannels on the main thread. Each execution appends to
     * those lists and does not clear them.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and returns whatever NetworkUtils.fetch gives for the
            // URL. onPostExecute treats a null or empty result as no data.
            return NetworkUtils.fetch(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner becomes INVISIBLE and the content VISIBLE before parsing, so the layout
            // is shown even when no channel is read.
            progressBar.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // A null or empty result, or one with no channel, only shows a toast, and showChannel
            // is not called.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Every key read below is required. A missing one throws JSONException, which
                    // stops the loop but keeps the entries already added, and showChannel still
                    // runs afterwards when at least one channel was read.
                    JSONArray array = object.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object2 = array.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(object2.getInt("id"));
                        channel.setTitle(object2.getString("channel_title"));
                        channel.setUrl(object2.getString("channel_url"));
                        channel.setDescription(object2.getString("channel_desc"));
                        channel.setThumbnail(object2.getString("channel_thumbnail"));
                        channels.add(channel);

                        // Related Channel
                        JSONArray relatedArray = object2.getJSONArray("related");
                        // An empty "related" array adds nothing, so a channel without related
                        // entries still adds its own channel.
                        if(relatedArray.length()!=0){
                            for (int j = 0; j < relatedArray.length(); j++) {
                                JSONObject relObject = relatedArray.getJSONObject(j);
                                RelatedChannel relChannel = new RelatedChannel();
                                relChannel.setId(relObject.getString("rel_id"));
                                relChannel.setTitle(relObject.getString("rel_channel_title"));
                                relChannel.setThumbnail(relObject.getString("rel_channel_thumbnail"));
                                relatedChannels.add(relChannel);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (channels.isEmpty()) {
                    showToast(getString(R.string.nodata));
                } else {
                    showChannel();
                }
            } else {

                showToast(getString(R.string.nodata));

            }
        }
    }

}
