package com.app.kanale24;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kanale24tv_v4.R;
import com.util.NetworkUtils;
import com.valvarex.multi.hdvserver.CategoryItemActivityhdv;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import core.data.model.channel.Channel;
import core.storage.prefs.Preferences;
import core.ui.adapter.ChannelAdapter;

/**
 * The Elite HD player, started by ChannelLauncher.playEliteHdChannel with "url" (address plus
 * token), "useragent" and "token". Like TvPlay it shows the server's channel list over the
 * picture; a tap on the picture fetches a fresh token and shows or hides the list.
 */
public class TvPlayhdv extends Activity {
    VideoView videoView;
    RelativeLayout playerLayout;
    ListView channelList;
    List<Channel> channels;
    Channel selectedChannel;
    String channelType;
    String channelUrl;
    String tokenLink;
    String freshToken;
    String encodedToken;
    String decodedToken;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Vitamio.isInitialized(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tvplay);
        videoView = (VideoView) findViewById(R.id.surface_view);
        playerLayout = (RelativeLayout) findViewById(R.id.relative_layout_player);
        channelList = (ListView) findViewById(R.id.listView_Player);
        channels = new ArrayList<Channel>();
        tokenLink = getIntent().getStringExtra("token");
        channelType = AppConfig.serverName;
        play(getIntent().getStringExtra("url"), getIntent().getStringExtra("useragent"));

        playerLayout.setOnClickListener(new TvPlayHdControlsToggleListener(this));
        if (channelList.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new TvPlayHdHideListRunnable(this), 4000);
        }
        fetchToken();
        if (NetworkUtils.isOnline(this) && channelType.toLowerCase().equals("elitehd")) {
            new ChannelListTask().execute(AppConfig.eliteBaseUrl + AppConfig.elitePath);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(new Preferences(this).getString("interstital"));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new TvAdListener(this, adRequest));
        interstitialAd.loadAd(adRequest);

        channelList.setLongClickable(true);
        channelList.setOnItemClickListener(new ChannelSelectListener(this, adRequest));
        channelList.setOnItemLongClickListener(new PlayerItemLongClickListener(this));
    }

    /** Plays the address here, sending the user agent as Vitamio's "headers" option. */
    void play(String url, String userAgent) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("headers", "User-Agent:" + userAgent + "\r\n");
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    /** Asks the server for a fresh token; PlayerTokenListener keeps it in freshToken. */
    final void fetchToken() {
        Preferences settings = new Preferences(this);
        AppController.getInstance().addToRequestQueue(CategoryItemActivityhdv.tokenRequest(settings.getString("androidrequrl"),
                settings.getString("useragentelitehdreq"), new PlayerTokenListener(this), new PlayerErrorListener(this)));
    }

    /** The server sends the token Base64-encoded; this gives its text (e.g. "?token=..."). */
    String decodeToken(String data) throws UnsupportedEncodingException {
        return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
    }

    /**
     * Plays a channel of the list by playEliteHdChannel's rules: the token is the argument of the
     * configured platform, and this player's own choice ("" or "albtv") plays it here. Other types
     * and players go through ChannelLauncher and this screen closes; a missing outside player
     * gets the dialog with the settings button instead.
     */
    public void playChannel(Activity activity, String channel_Type, String urlchannel, String titlename, String useragent_vecant, String referurl) {
        Preferences settings = new Preferences(activity);
        String player = activity.getSharedPreferences("elitehd_player", 0).getString("elitehd_player", "");
        boolean ios = settings.getString("iosorandroid").equals("ios");
        boolean ownType = !channel_Type.equals("web") && !channel_Type.equals("wuffy") && !channel_Type.toLowerCase().equals("albacast");
        if (channel_Type.equals("wuffy") && !isPackageInstalled("co.wuffy.player", activity)) {
            showPlayerMissingDialog(activity, new TvPlayHdOpenSettingsCallback(this, activity));
        } else if (ownType && player.equals("xmtv") && !isPackageInstalled("co.wuffy.player", activity)) {
            showPlayerMissingDialog(activity, new PlayerSettingsCallback(this, activity));
        } else if (ownType && (player.isEmpty() || player.equals("albtv"))) {
            play(urlchannel + (ios ? useragent_vecant : referurl),
                    settings.getString(ios ? "useragentelitehd" : "useragentgjeneruar"));
        } else {
            ChannelLauncher.playEliteHdChannel(activity, channel_Type, urlchannel, titlename, useragent_vecant, referurl);
            finish();
        }
    }

    private void showPlayerMissingDialog(Activity activity, MaterialDialog.SingleButtonCallback settingsCallback) {
        new MaterialStyledDialog.Builder(activity)
                .a("Kujdes :)")
                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                .a(Style.HEADER_WITH_TITLE)
                .c(true)
                .c("Instalo Tani")
                .e("Ndrysho Player")
                .a(new InstallWuffyCallback(activity))
                .c(settingsCallback)
                .a()
                .show();
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Loads the Elite HD channel list into the list over the picture. */
    class ChannelListTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkUtils.fetchUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            channels.clear();
            if (result != null && result.length() != 0) {
                CategoryItemActivityhdv.parseChannels(result, channels);
                channelList.setAdapter(new ChannelAdapter(TvPlayhdv.this, R.layout.list_row_player, channels));
            }
        }
    }
}
