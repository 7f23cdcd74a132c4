package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.row;
import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.config.AppConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.Settings;
import com.app.kanale24.TvPlayhdv;
import com.valvarex.multi.hdvserver.CategoryItemActivityhdv;
import com.valvarex.multi.hdvserver.Searchhdv;
import core.storage.prefs.Preferences;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

/** The Elite HD server's screens and player (issue 12), through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EliteHdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Started once per class; all tests share the server.
        StandInServer.start();
    }

    /** The config the app stores at start. */
    @Before
    public void config() throws Exception {
        // The loaded config is then given a fixed user agent, which later shows up as the player's
        // User-Agent header and in the headers passed to the external player.
        Preferences prefs = Ui.loadConfig();
        prefs.putString("useragentgjeneruar", "GenAgent/1.0");
    }

    /** Taps until what the tap plays carries the server's token (it comes in through Volley). */
    static String tapUntilTokened(AbsListView list, int position, Supplier<String> played) throws InterruptedException {
        // Starts empty so that the loop runs at least once.
        String url = "";
        // Up to 300 rounds with a 20 ms pause each, so roughly six seconds of waiting plus the
        // looper's work. The url from the last round is returned even if it still lacks a token,
        // and the caller's assertion then shows it.
        for (int i = 0; i < 300 && !url.contains("?token="); i++) {
            // Idling the main looper delivers any Volley answer that has arrived before the next
            // tap.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.performItemClick(null, position, position);
            // String.valueOf turns a null result into the text "null", so the contains check above
            // never meets null.
            url = String.valueOf(played.get());
        }
        return url;
    }

    Intent played;

    /** The url the tap gave the player it started; the intent stays in played. */
    String startedUrl(Activity screen) {
        // Pops the intent the last tap started; it must target TvPlayhdv.
        played = shadowOf(screen).getNextStartedActivity();
        assertEquals(TvPlayhdv.class.getName(), played.getComponent().getClassName());
        return played.getStringExtra("url");
    }

    /** The Elite HD channel screen (nothing in the app starts it), once its channels are in. */
    static CategoryItemActivityhdv category() throws InterruptedException {
        // Built without an intent and held until exactly two channels are listed.
        CategoryItemActivityhdv screen = Robolectric.buildActivity(CategoryItemActivityhdv.class).setup().get();
        AbsListView list = screen.findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return screen;
    }

    static void assertMenuFor(String title) {
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu's txt_view_onClick view holds the prompt with the channel's name.
        TextView text = menu.findViewById(R.id.txt_view_onClick);
        assertEquals("Zgjidhni Funksionin Për Kanalin: " + title, text.getText().toString());
    }

    @Test
    public void categoryListsEliteChannelsAndLongPressOpensTheMenu() throws Exception {
        AbsListView list = category().findViewById(R.id.lsv_latest);
        assertEquals("Elite Arena HD", row(list, 0));
        assertEquals("Elite Kinema HD", row(list, 1));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertMenuFor("Elite Arena HD");
    }

    @Test
    public void searchListsTheMatchesThatPlayWithTheTokenAndOpenTheMenu() throws Exception {
        AppConfig.searchTerm = "kinema"; // nothing in the app starts Searchhdv
        Searchhdv search = Robolectric.buildActivity(Searchhdv.class).setup().get();
        AbsListView list = search.findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("Kerkimi: kinema", ((Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        // Exactly one channel matches "kinema".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Elite Kinema HD", row(list, 0));

        String url = tapUntilTokened(list, 0, () -> startedUrl(search));
        assertTrue(url, url.startsWith(AppConfig.server + "streams/elitekinema.m3u8?token="));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertMenuFor("Elite Kinema HD");
    }

    @Test
    public void tapPlaysTheTokenedStreamInThePlayerWhichTogglesItsListSwitchesAndOffersSettings() throws Exception {
        CategoryItemActivityhdv screen = category();
        String stream = tapUntilTokened(screen.findViewById(R.id.lsv_latest), 0, () -> startedUrl(screen));
        assertTrue(stream, stream.startsWith(AppConfig.server + "streams/elitearena.m3u8?token="));
        // The player is built from the intent the first tap started.
        TvPlayhdv player = Robolectric.buildActivity(TvPlayhdv.class, played).setup().get();
        View video = player.findViewById(R.id.surface_view);
        // The player's video view keeps the address and headers in private fields mUri and
        // mHeaders, read here by reflection.
        assertEquals(stream, String.valueOf((Object) ReflectionHelpers.getField(video, "mUri")));
        assertEquals("GenAgent/1.0", ((Map<?, ?>) ReflectionHelpers.getField(video, "mHeaders")).get("User-Agent"));

        AbsListView list = player.findViewById(R.id.listView_Player);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // After four seconds of idle time the player's channel list is hidden; a tap on the player
        // layout shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, list.getVisibility());
        player.findViewById(R.id.relative_layout_player).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Tapping the second channel in the player's own list switches the video view to that
        // channel's tokened stream.
        String url = tapUntilTokened(list, 1, () -> String.valueOf((Object) ReflectionHelpers.getField(video, "mUri")));
        assertTrue(url, url.startsWith(AppConfig.server + "streams/elitekinema.m3u8?token="));

        // The chosen player is not installed, so a tap asks about it; the negative button opens
        // Settings.
        SettingsTest.store("elitehd_player", "xmtv");
        list.performItemClick(null, 0, 0);
        MaterialDialog missing = (MaterialDialog) ShadowDialog.getLatestDialog();
        missing.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Settings.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // With this player chosen, a tap on the category screen starts that player's activity
        // directly, with the first stream as data and the user agent as a header line ending in
        // CRLF.
        SettingsTest.store("elitehd_player", "mxplayer");
        ((AbsListView) screen.findViewById(R.id.lsv_latest)).performItemClick(null, 0, 0);
        Intent mx = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", mx.getComponent().getClassName());
        assertEquals(stream, mx.getDataString());
        assertEquals("User-Agent:GenAgent/1.0\r\n", mx.getStringArrayExtra("headers")[0]);
    }
}
