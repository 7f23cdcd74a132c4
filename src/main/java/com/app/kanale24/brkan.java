/*
 * Opens a channel page in a WebView with a Referer header and an optional user agent. When
 * openPlayer receives a stream link, it hands the link to an external or in-app player and closes
 * the activity. onCreate reads the channel title, player choice, link type, referer and page
 * address from the intent, or the address alone from saved state, before installing
 * ChannelPageClient and loading the page. openPlayer picks the player first by the link's host and
 * then by the player extra; in two branches the link type decides between MX Player and TvPlay.
 * The launched flag, cleared in onResume, stops repeat calls from starting a second player, and
 * backPressed gives the two-press exit.
 */
package com.app.kanale24;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kanale24tv_v4.R;

import es.dmoral.toasty.Toasty;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

public class brkan extends AppCompatActivity {

    WebView webView;
    String url;
    /**
     * channelName appears in the toolbar title and in every player title. playerType selects the
     * branch in openPlayer ("mxplayer", empty, "albtv" or "xmtv"), and a linkType of "albanian"
     * sends two of those branches to MX Player.
     */
    private String channelName, playerType, linkType;
    String pendingUrl;

    String referer;

    ProgressBar loadingBar;
    TextView infoText;
    boolean backPressed = false;
    /**
     * 0 means openPlayer may still launch a player; it becomes 1 on the first call.
     */
    int launched = 0;
    private static final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_webbrowser);

        channelName = getIntent().getStringExtra("titlename");

        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle("Kanali: " + channelName);
        setSupportActionBar(topToolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Preferences preferences = new Preferences(this);

        playerType = getIntent().getStringExtra("player");
        linkType = getIntent().getStringExtra("linktype");
        referer = getIntent().getStringExtra("refer");
        // On a fresh start the address comes from the "url" extra. After recreation it comes from
        // the "url" entry in the saved state.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                url = null;
            } else {
                url = extras.getString("url");
                Log.e("URL", extras.getString("url"));
            }
        } else {
            url = (String) savedInstanceState.getSerializable("url");
        }
        pendingUrl = "";

        webView = (WebView) findViewById(R.id.webView1_act);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().supportZoom();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setClickable(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        // The Referer header goes only with the initial loadUrl call below. The headers map is not
        // registered with the WebView for later requests.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", referer);
        // The stored user agent replaces the WebView default only when the "webbrouseragaktiv"
        // preference equals exactly "aktive".
        if (preferences.getString("webbrouseragaktiv").equals("aktive")) {
            webView.getSettings().setUserAgentString(preferences.getString("webbrouserag"));
        }
        // AppConfig.tips must be non-empty, because nextInt(0) throws IllegalArgumentException.
        int stringArrayLenght = AppConfig.tips.length;
        String randomTip = AppConfig.tips[random.nextInt(stringArrayLenght)];

        infoText = (TextView) findViewById(R.id.infowebview);
        infoText.setText("Ju Lutem Prisni Po Gjehet Linku :)\nNese Nuk Punon Ju Lutem Provojeni Prap :)\n\nKlikoni Tek Videoja Per Tu Hapur Nese Nuk Hapet Automatikisht :)\n\n\n\nTIP: " + randomTip
                + "\n\n\n\nNe Qofte Se Kanali Nuk Vonohet Me Shume Se 15 Sekonda Ai Nuk Punon :( \nPo Kini Kujdes N.q.s Keni Internet Te Ngadalte Ju Lutem Prisni Pak Me Shume :)");

        loadingBar = (ProgressBar) findViewById(R.id.loading_webview);

        try {
            // This replaces the plain WebViewClient set earlier; the last setWebViewClient call
            // wins. Any exception here or from loadUrl is swallowed, and the page then stays
            // unloaded.
            webView.setWebViewClient(new ChannelPageClient(this));
            webView.loadUrl(url, extraHeaders);

        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms openPlayer, so a link found after the user returns can launch a player again.
        launched = 0;
    }

    /**
     * The checks run in order: a live.tvmak.com link always goes to the Wuffy player, then
     * playerType "mxplayer", empty, "albtv" and "xmtv". Any other player value starts nothing, yet
     * launched stays 1, so later links are ignored until onResume.
     */
    public void openPlayer(String url) {
        // only the first found link is opened until the activity resumes again
        if (launched == 0) {
            launched = 1;
            Preferences preferences = new Preferences(this);
            try {
                Log.e("Link Player Final", url);

                // The host check comes before playerType, so these links ignore the user's player
                // setting.
                if (url.contains("live.tvmak.com")) {
                    try {
                        Bundle b = new Bundle();
                        b.putString("path", url);
                        b.putString("name", "|TvHub.example| | " + channelName + " | Live Ne TvHub");
                        b.putBoolean("HiddenMode", true);
                        b.putBoolean("NoExitPrompt", true);
                        b.putBoolean("HideBufferLine", true);


                        Intent intent = new Intent();
                        // An explicit component in another app. If that app is missing, the inner
                        // catch shows the install toast and the activity stays open with launched
                        // still 1.
                        intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                        intent.putExtras(b);

                        startActivityForResult(intent, 100);
                        // Loading an empty URL and destroying the WebView stop the channel page
                        // before the activity finishes.
                        webView.loadUrl("");
                        webView.destroy();
                        finish();
                    } catch (Exception x) {
                        Toast toast = Toasty.info(brkan.this, "Ky Kanal Hapet Vetem Me Wuffy Player Ju Lutem Instaloni Wuffy Player", Toast.LENGTH_LONG, true);
                        toast.show();
                        x.printStackTrace();
                    }
                } else if (playerType.equals("mxplayer")) {
                    Uri video = Uri.parse(url);
                    Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                    vlcIntent.setDataAndType(video, "video/*");
                    vlcIntent.putExtra("position", 0);

                    // The first matching substring wins. A link containing both "abcast" and
                    // "liveonlinetv247" gets mode 2, because "abcast" is tested first. A link
                    // matching none of them falls back to the AppConfig.decoderMode check.
                    if (url.contains("widestream")) {
                        vlcIntent.putExtra("decode_mode", (byte) 3);
                    } else if (url.contains("abcast")) {
                        vlcIntent.putExtra("decode_mode", (byte) 2);
                    } else if (url.contains("albanian")) {
                        vlcIntent.putExtra("decode_mode", (byte) 2);
                    } else if (url.contains("liveonlinetv247")) {
                        vlcIntent.putExtra("decode_mode", (byte) 3);
                    } else if (AppConfig.decoderMode == 1) {
                        vlcIntent.putExtra("decode_mode", (byte) 2);

                    } else {
                        vlcIntent.putExtra("decode_mode", (byte) 1);
                    }

                    // These extras are read by the MX Player activity targeted below, and the
                    // title reuses the channel name.
                    vlcIntent.putExtra("fast_mode", true);
                    vlcIntent.putExtra("return_result", true);
                    vlcIntent.putExtra("video_zoom", 0);
                    vlcIntent.putExtra("title", "|TvHub.example| | " + channelName + " | Live Ne TvHub");
                    vlcIntent.putExtra("secure_uri", true);

                    // Package and class make the intent explicit. If MX Player is not installed,
                    // startActivityForResult throws, and the outer catch shows its toast without
                    // finishing.
                    vlcIntent.setPackage("com.mxtech.videoplayer.ad");
                    vlcIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");

                    startActivityForResult(vlcIntent, 0);
                    webView.loadUrl("");
                    webView.destroy();
                    finish();

                } else if (playerType.isEmpty()) {
                    // Only a link type of exactly "albanian" goes to MX Player here; every other
                    // link type opens the in-app TvPlay screen.
                    if (linkType.equals("albanian")) {
                        Uri video = Uri.parse(url);
                        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                        vlcIntent.setDataAndType(video, "video/*");
                        vlcIntent.putExtra("position", 0);

                        // This uses the same substring order as the "mxplayer" branch, but with no
                        // decoderMode check, so unmatched links get mode 1.
                        if (url.contains("widestream")) {
                            vlcIntent.putExtra("decode_mode", (byte) 3);
                        } else if (url.contains("abcast")) {
                            vlcIntent.putExtra("decode_mode", (byte) 2);
                        } else if (url.contains("albanian")) {
                            vlcIntent.putExtra("decode_mode", (byte) 2);
                        } else if (url.contains("liveonlinetv247")) {
                            vlcIntent.putExtra("decode_mode", (byte) 3);
                        } else {
                            vlcIntent.putExtra("decode_mode", (byte) 1);
                        }

                        vlcIntent.putExtra("fast_mode", true);
                        vlcIntent.putExtra("return_result", true);
                        vlcIntent.putExtra("video_zoom", 0);
                        vlcIntent.putExtra("title", "|TvHub.example| | " + channelName + " | Live Ne TvHub");
                        vlcIntent.putExtra("secure_uri", true);

                        // The inner catch handles a missing MX Player. It shows a not-installed
                        // toast, and the activity still finishes below. On success, an info toast
                        // says the link was moved to MX Player.
                        try {
                            vlcIntent.setPackage("com.mxtech.videoplayer.ad");
                            vlcIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");

                            startActivityForResult(vlcIntent, 0);
                            Toast toast = Toasty.info(brkan.this, "Ky Kanal Nuk Mund Te Hapet Me TvHub Player Po Kalohet Ne Mx Player!", Toast.LENGTH_SHORT, true);
                            toast.show();
                        } catch (Exception x) {
                            Toast toast = Toasty.error(brkan.this, "Mx Player Nuk Eshte i Instaluar", Toast.LENGTH_LONG, true);
                            toast.show();
                        }

                        webView.loadUrl("");
                        webView.destroy();
                        finish();
                    } else {

                        // The in-app player gets the stream address and a user agent taken from
                        // preferences.
                        Intent ne = new Intent(getApplicationContext(), TvPlay.class);
                        ne.putExtra("url", url);
                        // If the "useragentgjeneruaraktiv" preference equals "aktiv", the
                        // generated user agent is sent. Otherwise the "useragentalbtv" value is
                        // sent.
                        if (preferences.getString("useragentgjeneruaraktiv").equals("aktiv")) {
                            ne.putExtra("useragent", preferences.getString("useragentgjeneruar"));
                        } else {
                            ne.putExtra("useragent", preferences.getString("useragentalbtv"));
                        }

                        startActivity(ne);
                    }

                    // Both inner paths reach this point, and for the TvPlay path this is where the
                    // page is cleared and the activity closes.
                    webView.loadUrl("");
                    webView.destroy();
                    finish();

                } else if (playerType.equals("albtv")) {
                    // This branch has the same logic as the empty-player branch: "albanian" links
                    // go to MX Player and all others go to TvPlay.
                    if (linkType.equals("albanian")) {
                        Uri video = Uri.parse(url);
                        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                        vlcIntent.setDataAndType(video, "video/*");
                        vlcIntent.putExtra("position", 0);

                        if (url.contains("widestream")) {
                            vlcIntent.putExtra("decode_mode", (byte) 3);
                        } else if (url.contains("abcast")) {
                            vlcIntent.putExtra("decode_mode", (byte) 2);
                        } else if (url.contains("albanian")) {
                            vlcIntent.putExtra("decode_mode", (byte) 2);
                        } else if (url.contains("liveonlinetv247")) {
                            vlcIntent.putExtra("decode_mode", (byte) 3);
                        } else {
                            vlcIntent.putExtra("decode_mode", (byte) 1);
                        }

                        vlcIntent.putExtra("fast_mode", true);
                        vlcIntent.putExtra("return_result", true);
                        vlcIntent.putExtra("video_zoom", 0);
                        vlcIntent.putExtra("title", "|TvHub.example| | " + channelName + " | Live Ne TvHub");
                        vlcIntent.putExtra("secure_uri", true);

                        try {
                            vlcIntent.setPackage("com.mxtech.videoplayer.ad");
                            vlcIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");

                            startActivityForResult(vlcIntent, 0);
                            Toast toast = Toasty.info(brkan.this, "Ky Kanal Nuk Mund Te Hapet Me TvHub Player Po Kalohet Ne Mx Player!", Toast.LENGTH_SHORT, true);
                            toast.show();
                        } catch (Exception x) {
                            Toast toast = Toasty.error(brkan.this, "Mx Player Nuk Eshte i Instaluar", Toast.LENGTH_LONG, true);
                            toast.show();
                        }

                        webView.loadUrl("");
                        webView.destroy();
                        finish();
                    } else {

                        Intent ne = new Intent(getApplicationContext(), TvPlay.class);
                        ne.putExtra("url", url);
                        if (preferences.getString("useragentgjeneruaraktiv").equals("aktiv")) {
                            ne.putExtra("useragent", preferences.getString("useragentgjeneruar"));
                        } else {
                            ne.putExtra("useragent", preferences.getString("useragentalbtv"));
                        }

                        startActivity(ne);
                    }

                    webView.loadUrl("");
                    webView.destroy();
                    finish();

                } else if (playerType.equals("xmtv")) {
                    Bundle b = new Bundle();
                    b.putString("path", url);
                    b.putString("name", "|TvHub.example| | " + channelName + " | Live Ne TvHub");
                    b.putBoolean("HiddenMode", true);
                    b.putBoolean("NoExitPrompt", true);
                    b.putBoolean("HideBufferLine", true);


                    Intent intent = new Intent();
                    intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                    intent.putExtras(b);

                    // Request code 100 is used for the Wuffy player and 0 for MX Player.
                    startActivityForResult(intent, 100);
                    webView.loadUrl("");
                    webView.destroy();
                    finish();
                }

            } catch (Exception e) {
                // This catch covers any exception from the branches above, including a player that
                // fails to start. It shows a toast asking to install the chosen player or change
                // it in settings. The activity is not finished, and launched stays 1.
                Toast toast = Toasty.error(brkan.this, "Ju lutem Instaloni Playerin e Zgjedhur Ose Ndryshoni Player Ne Settings", Toast.LENGTH_LONG, true);
                toast.show();

            }
        }
    }

    @Override
    public void onBackPressed() {

        // First press goes back in the WebView history and sets backPressed. ChannelBackResetTask
        // clears it after 2000 ms. Only a press while the flag is set closes the activity.
        if (backPressed) {

            super.onBackPressed();

        } else {
            webView.goBack();
            backPressed = true;
            Toast.makeText(this, "Preke Serisht 'BACK' Per Ta Mbyllur", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ChannelBackResetTask(this), 2000L);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // toolbar home button acts as back

                onBackPressed();

                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the argument unchanged.
     */
    public String echo(String word) {
        return word;
    }

}
