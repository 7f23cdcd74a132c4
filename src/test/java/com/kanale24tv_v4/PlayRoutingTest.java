package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.ChannelLauncher;
import com.app.kanale24.Settings;
import com.app.kanale24.TvPlay;
import com.app.kanale24.brkan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import app.config.AppConfig;
import core.data.model.channel.Channel;
import core.storage.prefs.Preferences;
import io.vov.vitamio.widget.VideoView;
import standin.StandInServer;

/** Issue 5: every channel tap ends in ChannelLauncher, which picks the player; TvPlay, brkan, tokens. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoutingTest {
    static final String STREAM = AppConfig.server + "streams/toplajme.m3u8";
    static final String PAGE = AppConfig.server + "pages/lajmeweb.html";
    static final String REFER = AppConfig.server + "pages/referer.html";
    static final String WUFFY = "org.wuffy.videoplayer.WuffyPlayer";

    Activity act;
    Preferences prefs;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = new Preferences(act);
        prefs.put("useragentalbtv", "AlbAgent/1");
    }

    Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    void player(String file, String value) {
        act.getSharedPreferences(file, 0).edit().putString(file, value).commit();
    }

    TvPlay tvPlay(Intent intent) throws InterruptedException {
        TvPlay play = Robolectric.buildActivity(TvPlay.class, intent).setup().get();
        ListView list = play.findViewById(R.id.listView_Player);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        return play;
    }

    static int position(ListView list, String title) {
        for (int i = 0; ; i++) {
            if (((Channel) list.getItemAtPosition(i)).getTitle().equals(title)) {
                return i;
            }
        }
    }

    static Object videoField(TvPlay play, String field) {
        return ReflectionHelpers.getField(play.findViewById(R.id.surface_view), field);
    }

    @Test
    public void channelTypeChoosesTheScreen() {
        player("albtvserver_player", "mxplayer");
        ChannelLauncher.playChannel(act, "web", PAGE, "Lajme Web", "", REFER);
        Intent web = next();
        assertEquals(brkan.class.getName(), web.getComponent().getClassName());
        assertEquals("mxplayer", web.getStringExtra("player"));
        assertEquals(REFER, web.getStringExtra("refer"));
        ChannelLauncher.playChannel(act, "wuffy", STREAM, "Top", "", "");
        Intent wuffy = next();
        assertEquals(WUFFY, wuffy.getComponent().getClassName());
        assertEquals(STREAM, wuffy.getStringExtra("path"));
        ChannelLauncher.playChannel(act, "albaniantv", STREAM, "Top", "", "");
        assertEquals(TvPlay.class.getName(), next().getComponent().getClassName());
        assertEquals("Ky Kanal Hapet Vetem Me StreamHub Player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherTypesUseThePlayerStoredForThatServer() {
        ChannelLauncher.playTiboChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        assertEquals(TvPlay.class.getName(), next().getComponent().getClassName());
        player("tibo_player", "mxplayer");
        ChannelLauncher.playTiboChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        Intent mx = next();
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", mx.getComponent().getClassName());
        assertEquals("User-Agent:UA/1\r\n", mx.getStringArrayExtra("headers")[0]);
        player("sport_player", "xmtv");
        ChannelLauncher.playSportChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        Intent xmtv = next();
        assertEquals(WUFFY, xmtv.getComponent().getClassName());
        assertEquals(STREAM + " user-agent=UA/1", xmtv.getStringExtra("path"));
        player("albtvserver_player", "albtv");
        ChannelLauncher.playChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        assertEquals(TvPlay.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void missingPlayerOffersStoreAndSettings() {
        player("albtvserver_player", "mxplayer");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ChannelLauncher.playChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kujdes :)", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", next().getDataString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Settings.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void userAgentIsTheChannelsElseGeneratedElseDefault() {
        ChannelLauncher.playChannel(act, "albaniantv", STREAM, "Top", "Own/1", "");
        assertEquals("Own/1", next().getStringExtra("useragent"));
        ChannelLauncher.playChannel(act, "albaniantv", STREAM, "Top", "", "");
        assertEquals("AlbAgent/1", next().getStringExtra("useragent"));
        prefs.put("useragentgjeneruaraktiv", "aktiv");
        prefs.put("useragentgjeneruar", "Gen/2");
        ChannelLauncher.playChannel(act, "albaniantv", STREAM, "Top", "", "");
        assertEquals("Gen/2", next().getStringExtra("useragent"));
    }

    @Test
    public void tvPlayPlaysWithAgentAndShowsTheServersList() throws Exception {
        ChannelLauncher.playTiboChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        TvPlay play = tvPlay(next());
        assertEquals(STREAM, String.valueOf(videoField(play, "mUri")));
        assertEquals("UA/1", ((Map<?, ?>) videoField(play, "mHeaders")).get("User-Agent"));
        assertEquals(View.VISIBLE, play.findViewById(R.id.load).getVisibility());
        VideoView video = play.findViewById(R.id.surface_view);
        prefs.put("isadspopenabledplayer", "aktive");
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, play.findViewById(R.id.load).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.appiconplayer).getVisibility());
        ListView list = play.findViewById(R.id.listView_Player);
        assertTrue(position(list, "Sport Kanal 2") > position(list, "Top Lajme"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, list.getVisibility());
        play.findViewById(R.id.relative_layout_player).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        prefs.put("offchurl", AppConfig.server + "streams/offline.m3u8");
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(AppConfig.server + "streams/offline.m3u8", shadowOf(video).getVideoURIString());
    }

    @Test
    public void tvPlayListItemsPlayByTheSameRules() throws Exception {
        ChannelLauncher.playChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        TvPlay play = tvPlay(next());
        ListView list = play.findViewById(R.id.listView_Player);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, "Top Lajme"), 0);
        TextView menuTitle = ShadowDialog.getLatestDialog().findViewById(R.id.txt_view_onClick);
        assertTrue(menuTitle.getText().toString().endsWith("Top Lajme"));
        list.getOnItemClickListener().onItemClick(list, null, position(list, "Top Lajme"), 0);
        assertEquals(STREAM, String.valueOf(videoField(play, "mUri")));
        assertEquals("TopAgent/1.0", ((Map<?, ?>) videoField(play, "mHeaders")).get("User-Agent"));
        list.getOnItemClickListener().onItemClick(list, null, position(list, "Lajme Web"), 0);
        assertEquals(brkan.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void tokenChannelGetsTheServersToken() throws Exception {
        prefs.put("albaniantv_tokendown", AppConfig.server + "token/albaniantv");
        prefs.put("albaniantv_useragent", "AlbTokenAgent/1.0");
        ChannelLauncher.playTiboChannel(act, "albtv", STREAM, "Top", "UA/1", "");
        TvPlay play = tvPlay(next());
        ListView list = play.findViewById(R.id.listView_Player);
        list.getOnItemClickListener().onItemClick(list, null, position(list, "Sport Kanal 2"), 0);
        String played = String.valueOf(videoField(play, "mUri"));
        assertTrue(played, played.matches(AppConfig.server.replace(".", "\\.") + "streams/sport2\\.m3u8\\?token=[0-9a-f]+"));
    }

    @Test
    public void brkanLoadsThePageFindsTheStreamAndAsksForASecondBack() {
        prefs.put("webbrouseragaktiv", "aktive");
        prefs.put("webbrouserag", "Browser/1");
        player("albtvserver_player", "albtv");
        ChannelLauncher.playChannel(act, "web", PAGE, "Lajme Web", "", REFER);
        Intent intent = next();
        brkan web = Robolectric.buildActivity(brkan.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webView1_act);
        assertEquals("Kanali: Lajme Web", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals(REFER, shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("Browser/1", page.getSettings().getUserAgentString());
        shadowOf(page).getWebViewClient().onLoadResource(page, AppConfig.server + "pages/lajmeweb.html");
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        shadowOf(page).getWebViewClient().onLoadResource(page, STREAM);
        Intent tv = shadowOf(web).getNextStartedActivity();
        assertEquals(TvPlay.class.getName(), tv.getComponent().getClassName());
        assertEquals(STREAM, tv.getStringExtra("url"));

        brkan again = Robolectric.buildActivity(brkan.class, intent).setup().get();
        again.onBackPressed();
        assertEquals("Preke Serisht 'BACK' Per Ta Mbyllur", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
