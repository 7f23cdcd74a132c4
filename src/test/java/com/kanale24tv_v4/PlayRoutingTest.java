/*
 * Follows a channel tap from MainActivity's Kanale24 tab, through CategoryItemActivityTibo, to the
 * screen the app picks: brkan, TvPlay, or an external player named by the stored "tibo_player"
 * setting. Robolectric does not start activities itself, so category, tap and tvPlay build each
 * next screen from the intent the previous one recorded, and wait for lists that are filled from
 * StandInServer's answers. The server's static flags are cleared after every test so that empty
 * answers do not carry over.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.MainActivity;
import com.app.kanale24.Settings;
import com.app.kanale24.TvPlay;
import com.app.kanale24.brkan;
import com.valvarex.multi.tiboiptv.CategoryFragment;
import com.valvarex.multi.tiboiptv.CategoryItemActivityTibo;

import org.junit.After;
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

/** Issue 5: a channel tap on a Kanale24 category screen ends in ChannelLauncher, which picks the player; TvPlay, brkan. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoutingTest {
    /**
     * Addresses that StandInServer's lists give the first category's channels: position 0, "Top
     * Lajme", plays STREAM, and position 1, "Lajme Web", loads PAGE.
     */
    static final String STREAM = AppConfig.server + "streams/toplajme.m3u8";
    static final String PAGE = AppConfig.server + "pages/lajmeweb.html";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void serverAnswers() {
        // Static flags live for the whole JVM, so a test that sets them would change every later
        // test's lists without this reset.
        StandInServer.emptyMain = false;
        StandInServer.emptyBackup = false;
    }

    /** Starts MainActivity (the config load answering the overrides), taps the category at position in its
     *  Kanale24 tab (list design) and opens the screen the tap starts, once its channels are in. */
    static CategoryItemActivityTibo category(int position, String... overrides) throws Exception {
        // Stored before start so the category tab is built in list design, where the lsv_latest
        // ListView exists.
        SettingsTest.store("design_choose", "listView");
        MainActivity main = MainActivityTest.start(true, overrides);
        ListView tab = Ui.tab(main, 1, CategoryFragment.class).getView().findViewById(R.id.lsv_latest);
        // The adapter is filled after the server answers, so the test waits until the wanted
        // position exists before clicking.
        waitFor(() -> tab.getAdapter() != null && tab.getCount() > position);
        tab.performItemClick(null, position, position);
        // Built from the intent the category click recorded on MainActivity.
        CategoryItemActivityTibo screen = Robolectric.buildActivity(CategoryItemActivityTibo.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView channels = screen.findViewById(R.id.lsv_latest);
        waitFor(() -> channels.getAdapter() != null && channels.getCount() > 0);
        return screen;
    }

    /** Taps the channel at position on the category screen and returns what the tap started. */
    static Intent tap(CategoryItemActivityTibo screen, int position) {
        ((ListView) screen.findViewById(R.id.lsv_latest)).performItemClick(null, position, position);
        // Returns null when the tap started nothing, which missingPlayerOffersStoreAndSettings
        // relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    static TvPlay tvPlay(Intent intent) throws InterruptedException {
        TvPlay play = Robolectric.buildActivity(TvPlay.class, intent).setup().get();
        ListView list = play.findViewById(R.id.listView_Player);
        // Returns only once the player's own channel list has entries, so callers can look up
        // titles at once.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        return play;
    }

    static int position(ListView list, String title) {
        // The loop has no end condition, so the title must be in the list.
        for (int i = 0; ; i++) {
            if (((Channel) list.getItemAtPosition(i)).getTitle().equals(title)) {
                return i;
            }
        }
    }

    static Object videoField(TvPlay play, String field) {
        // Reads a private field of the player's VideoView by reflection; the tests use "mUri" and
        // "mHeaders".
        return ReflectionHelpers.getField(play.findViewById(R.id.surface_view), field);
    }

    @Test
    public void channelTypeAndStoredPlayerChooseTheScreen() throws Exception {
        CategoryItemActivityTibo lajme = category(0);
        // A web channel goes to brkan; a stream channel goes to TvPlay while no player is stored.
        assertEquals(brkan.class.getName(), tap(lajme, 1).getComponent().getClassName());
        assertEquals(TvPlay.class.getName(), tap(lajme, 0).getComponent().getClassName());
        // The stored player is read at tap time, so each change here takes effect on the same
        // screen with no restart.
        SettingsTest.store("tibo_player", "mxplayer");
        Intent mx = tap(lajme, 0);
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", mx.getComponent().getClassName());
        assertEquals(STREAM, mx.getDataString());
        // MX Player gets the agent as a header line ending in CRLF; the xmtv player gets it
        // appended to the path after a space.
        assertEquals("User-Agent:TopAgent/1.0\r\n", mx.getStringArrayExtra("headers")[0]);
        SettingsTest.store("tibo_player", "xmtv");
        Intent xmtv = tap(lajme, 0);
        assertEquals("org.wuffy.videoplayer.WuffyPlayer", xmtv.getComponent().getClassName());
        assertEquals(STREAM + " user-agent=TopAgent/1.0", xmtv.getStringExtra("path"));
        // "albtv" maps back to the built-in TvPlay.
        SettingsTest.store("tibo_player", "albtv");
        assertEquals(TvPlay.class.getName(), tap(lajme, 0).getComponent().getClassName());
    }

    @Test
    public void albaniantvAlwaysPlaysInTvPlayWithTheConfigsAgentElseTheGenerated() throws Exception {
        // The "useragentkanale24" override supplies the agent that the channel at position 1 of
        // the second category gets.
        CategoryItemActivityTibo sport = category(1, "useragentkanale24", "Config/1");
        SettingsTest.store("tibo_player", "mxplayer");
        // Even with MX Player stored, this channel must open TvPlay and show a toast saying so.
        Intent play = tap(sport, 1);
        assertEquals(TvPlay.class.getName(), play.getComponent().getClassName());
        assertEquals("Config/1", play.getStringExtra("useragent"));
        assertEquals("Ky Kanal Hapet Vetem Me StreamHub Player", ShadowToast.getTextOfLatestToast());

        // Reloading the config on the running screen turns on the generated agent; the test polls
        // until it is stored, then the next tap must carry that value.
        Preferences prefs = Ui.loadConfig("useragentgjeneruaraktiv", "aktiv");
        waitFor(() -> !prefs.getString("useragentgjeneruar").isEmpty());
        assertEquals(prefs.getString("useragentgjeneruar"), tap(sport, 1).getStringExtra("useragent"));
    }

    @Test
    public void missingPlayerOffersStoreAndSettings() throws Exception {
        CategoryItemActivityTibo lajme = category(0);
        SettingsTest.store("tibo_player", "mxplayer");
        // With activity checking on, an intent that no installed activity resolves is not
        // recorded, so the tap starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(lajme, 0));
        // Switched off again so that the dialog buttons' intents are recorded without needing a
        // resolvable target.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Kujdes :)", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens the store page of the MX Player package; the negative one
        // opens Settings.
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(lajme).getNextStartedActivity().getDataString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Settings.class.getName(), shadowOf(lajme).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tvPlayPlaysWithAgentShowsTheServersListAndFallsBackOnError() throws Exception {
        String offline = AppConfig.server + "streams/jashte.m3u8";
        // The "offchurl" override gives the address that TvPlay switches to when playback fails.
        TvPlay play = tvPlay(tap(category(0, "offchurl", offline), 0));
        assertEquals(STREAM, String.valueOf(videoField(play, "mUri")));
        assertEquals("TopAgent/1.0", ((Map<?, ?>) videoField(play, "mHeaders")).get("User-Agent"));
        assertEquals(View.VISIBLE, play.findViewById(R.id.load).getVisibility());
        VideoView video = play.findViewById(R.id.surface_view);
        // The loading view stays up until onPrepared, which is fired by hand here.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, play.findViewById(R.id.load).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.appiconplayer).getVisibility());
        ListView list = play.findViewById(R.id.listView_Player);
        // The Sport channel must come after Top Lajme in the player's own list.
        assertTrue(position(list, "Sport Kanal 2") > position(list, "Top Lajme"));
        // After four seconds with no touch the list hides, and a tap on the player layout brings
        // it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, list.getVisibility());
        play.findViewById(R.id.relative_layout_player).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // A playback error must switch the video to the "offchurl" address.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(offline, shadowOf(video).getVideoURIString());
    }

    @Test
    public void tvPlayAsksTheBackupForItsListOnceWhenBothAnswerEmpty() throws Exception {
        Intent intent = tap(category(0), 0);
        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        // The counter is reset after the category screen has loaded, so only TvPlay's own list
        // requests are counted.
        StandInServer.listRequests.set(0);
        Robolectric.buildActivity(TvPlay.class, intent).setup();
        // Gives a third request time to arrive; the assertion then requires exactly two, one to
        // the main list and one to the backup, with no retry loop.
        waitFor(() -> StandInServer.listRequests.get() > 2);
        assertEquals(2, StandInServer.listRequests.get());
    }

    @Test
    public void tvPlayListItemsPlayByTheSameRules() throws Exception {
        TvPlay play = tvPlay(tap(category(0), 0));
        ListView list = play.findViewById(R.id.listView_Player);
        // A long press opens a menu dialog whose title ends with the channel name.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position(list, "Top Lajme"), 0);
        TextView menuTitle = ShadowDialog.getLatestDialog().findViewById(R.id.txt_view_onClick);
        assertTrue(menuTitle.getText().toString().endsWith("Top Lajme"));
        list.getOnItemClickListener().onItemClick(list, null, position(list, "Sport Kanal 2"), 0);
        String played = String.valueOf(videoField(play, "mUri"));
        // The Sport channel plays its stream address with a "?token=" query of hex digits
        // appended.
        assertTrue(played, played.matches(AppConfig.server.replace(".", "\\.") + "streams/sport2\\.m3u8\\?token=[0-9a-f]+"));
        list.getOnItemClickListener().onItemClick(list, null, position(list, "Lajme Web"), 0);
        // A web channel picked inside TvPlay starts brkan and finishes the player.
        assertEquals(brkan.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void brkanLoadsThePageFindsTheStreamAndAsksForASecondBack() throws Exception {
        // The "webbrouserag" override becomes the WebView's user agent.
        Intent intent = tap(category(0, "webbrouserag", "Browser/1"), 1);
        brkan web = Robolectric.buildActivity(brkan.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webView1_act);
        assertEquals("Kanali: Lajme Web", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertEquals(AppConfig.server + "pages/referer.html", shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("Browser/1", page.getSettings().getUserAgentString());
        // Loading the page's own address starts nothing; a resource ending in the stream address
        // starts MX Player with it as data.
        shadowOf(page).getWebViewClient().onLoadResource(page, PAGE);
        assertNull(shadowOf(web).getNextStartedActivity());
        shadowOf(page).getWebViewClient().onLoadResource(page, STREAM);
        Intent mx = shadowOf(web).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", mx.getComponent().getClassName());
        assertEquals(STREAM, mx.getDataString());

        // A fresh screen is used so the back-press state starts clean.
        brkan again = Robolectric.buildActivity(brkan.class, intent).setup().get();
        again.onBackPressed();
        assertEquals("Preke Serisht 'BACK' Per Ta Mbyllur", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the next press only repeats the warning; a press right after that
        // one finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
