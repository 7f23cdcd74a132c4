/*
 * Tests the web-server-backed category, search and channel screens against StandInServer. These
 * screens take their input from static AppConfig fields (categoryName, categoryId, showPopup,
 * channelName, channelQuery), so the category and channel helpers set those fields before building
 * a screen. StandInServer's emptyMain and emptyBackup flags empty the main or backup answers and
 * listRequests counts list calls. The @After method resets the flags. Tests that need to control
 * timing swap the AsyncTask executor and run the queued fetches by hand.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.row;
import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.CategoryItemActivity;
import com.app.kanale24.FbCommentsActivity;
import com.app.kanale24.ReportChannelActivity;
import com.app.kanale24.Search;
import com.app.kanale24.SingleChannelActivity;
import com.app.kanale24.TvPlay;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebServerScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        StandInServer.emptyMain = false;
        StandInServer.emptyBackup = false;
    }

    /**
     * The Authorization header that web views on these screens must send: Basic auth over
     * user:password, base64 with no line wrap.
     */
    static final String AUTH = "Basic " + Base64.encodeToString(
            (AppConfig.authUser + ":" + AppConfig.authPassword).getBytes(), Base64.NO_WRAP);

    /** Waits for the offline message that a list whose backup answered empty too ends in; true after one retry. */
    static boolean retriedOnce() throws Exception {
        // True only if the list made exactly two requests, the main one and the backup, so callers
        // reset listRequests first.
        waitFor(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.conn_msg3)));
        return StandInServer.listRequests.get() == 2;
    }

    static CategoryItemActivity category(String id) {
        AppConfig.categoryName = "Lajme";
        AppConfig.categoryId = id;
        // showPopup "0" keeps the ads popup from showing.
        AppConfig.showPopup = "0";
        return Robolectric.buildActivity(CategoryItemActivity.class).setup().get();
    }

    static GridView loaded(android.app.Activity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.lsv_latest_grid);
        // Waits only until an adapter is set; callers check the row count themselves.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void categoryScreenShowsHeaderChannelsPopupAndPlayerCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Choosing mxplayer makes the screen run its player check, which the loop below finds as
        // the dialog titled "Kujdes :)".
        SettingsTest.store("albtvserver_player", "mxplayer");
        AppConfig.categoryName = "Lajme";
        AppConfig.categoryId = "1";
        // showPopup "1" makes the screen show the ads popup.
        AppConfig.showPopup = "1";
        CategoryItemActivity activity = Robolectric.buildActivity(CategoryItemActivity.class).setup().get();
        assertEquals("Lajme", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView header = activity.findViewById(R.id.catbrowser);
        assertEquals(AppConfig.categoryWebUrl, shadowOf(header).getLastLoadedUrl());
        assertEquals(AUTH, shadowOf(header).getLastAdditionalHttpHeaders().get("Authorization"));
        GridView grid = loaded(activity);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Top Lajme", row(grid, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.adskategori).getVisibility());

        boolean popup = false, playerCheck = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            popup |= dialog.findViewById(R.id.textklkads) != null;
            playerCheck |= dialog instanceof MaterialDialog
                    && ((MaterialDialog) dialog).getTitleView().getText().toString().equals("Kujdes :)");
        }
        assertTrue(popup);
        assertTrue(playerCheck);
    }

    @Test
    public void categoryScreenUsesBackupAddressThenOfflineMessage() throws Exception {
        StandInServer.emptyMain = true;
        // With the main address empty, the second row still arrives through the backup.
        assertEquals("Lajme Web", row(loaded(category("1")), 1));
        StandInServer.emptyBackup = true;
        // Reset so that retriedOnce counts only the next screen's requests.
        StandInServer.listRequests.set(0);
        category("1");
        assertTrue(retriedOnce());

        List<Runnable> fetches = new ArrayList<>();
        // From here on, fetches are queued so the network can be cut before they run.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        category("1");
        Context app = RuntimeEnvironment.getApplication();
        // With no active network when the queued fetch runs, the screen shows both the conn_msg3
        // toast and the conn_msg4 alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fetches.forEach(Runnable::run);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.conn_msg4), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void tapPlaysWithChannelUserAgentLongPressOpensMenuFacebookOpensPage() throws Exception {
        // Stores the config in preferences before the screen is built.
        Ui.loadConfig();
        CategoryItemActivity activity = category("2");
        GridView grid = loaded(activity);

        // Category 2's second channel plays with a token appended, like the sport screen.
        shadowOf(grid).performItemClick(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvPlay.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").startsWith(AppConfig.server + "streams/sport2.m3u8?token="));

        activity = category("1");
        grid = loaded(activity);
        shadowOf(grid).performItemClick(0);
        play = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppConfig.server + "streams/toplajme.m3u8", play.getStringExtra("url"));
        // The channel's user agent is passed to the player as an extra.
        assertEquals("TopAgent/1.0", play.getStringExtra("useragent"));

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // A long press opens a dialog menu and not a player.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.fblikebutton).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(CategoryItemActivity.facebookUrl, page.getDataString());
    }

    @Test
    public void searchDialogOpensSearchWithServerMatches() throws Exception {
        CategoryItemActivity activity = category("1");
        activity.findViewById(R.id.kerkoicon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("sport");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search.class.getName(), next.getComponent().getClassName());

        Search search = Robolectric.buildActivity(Search.class, next).setup().get();
        assertEquals("Kerkimi: sport", ((Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        GridView grid = loaded(search);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sport Kanal 1", row(grid, 0));

        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        StandInServer.listRequests.set(0);
        // A second search screen built from the same intent, now with both addresses empty.
        Robolectric.buildActivity(Search.class, next).setup();
        assertTrue(retriedOnce());
    }

    static SingleChannelActivity channel(String id) throws Exception {
        AppConfig.channelName = "Top Lajme";
        // The screen appends this query, with the channel id, to its request.
        AppConfig.channelQuery = "?channel_id=" + id;
        SingleChannelActivity activity = Robolectric.buildActivity(SingleChannelActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.txt_channelname);
        // The channel name is filled only once the details have arrived, so an empty name means
        // still loading.
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void channelScreenShowsDetailsRelatedAndPlays() throws Exception {
        SingleChannelActivity activity = channel("11");
        assertEquals("Top Lajme", ((TextView) activity.findViewById(R.id.txt_channelname)).getText().toString());
        assertEquals("TopAgent/1.0", ((TextView) activity.findViewById(R.id.channeltype)).getText().toString());
        LinearLayout related = activity.findViewById(R.id.rel_c_content);
        assertEquals(1, related.getChildCount());

        activity.findViewById(R.id.img_channel).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // Tapping the image opens the stream in the external player's package, with the URL as the
        // intent data.
        assertEquals("com.mxtech.videoplayer.ad", player.getComponent().getPackageName());
        assertEquals(AppConfig.server + "streams/toplajme.m3u8", player.getDataString());
        activity.findViewById(R.id.img_play).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // The media play key also starts playback; the key event argument is null.
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Kanali Top Lajme Po hapet"));

        // The clickable view inside each related item has id 0. Tapping it sets AppConfig's
        // channel fields to that channel before starting a new channel screen.
        related.getChildAt(0).findViewById(0).performClick();
        assertEquals(SingleChannelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("?channel_id=12", AppConfig.channelQuery);
        assertEquals("Lajme Web", AppConfig.channelName);

        // a play key before the channel is in starts nothing; a channel the server doesn't have says so
        AppConfig.channelQuery = "?channel_id=99";
        List<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        SingleChannelActivity missing = Robolectric.buildActivity(SingleChannelActivity.class).setup().get();
        // A key pressed before the queued fetch has run must start nothing.
        missing.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        assertNull(shadowOf(missing).getNextStartedActivity());
        fetches.forEach(Runnable::run);
        // Running the fetch for id 99, which the server does not have, ends in the nodata toast.
        waitFor(() -> ShadowToast.showedToast(missing.getString(R.string.nodata)));
        assertTrue(ShadowToast.showedToast(missing.getString(R.string.nodata)));
    }

    @Test
    public void channelScreenReportMenuAndComments() throws Exception {
        SingleChannelActivity activity = channel("11");
        activity.findViewById(R.id.btn_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportChannelActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Top Lajme", report.getStringExtra("NAME"));
        assertEquals("11", report.getStringExtra("ID"));

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share item starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).clickMenuItem(R.id.settingsapp);
        assertEquals(com.app.kanale24.Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.fab).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        FbCommentsActivity page = Robolectric.buildActivity(FbCommentsActivity.class, comments).setup().get();
        // The comments page URL has the channel name in it exactly as given, space included.
        assertEquals(AppConfig.server + "pages/fb-comments_Top Lajme.html",
                shadowOf((WebView) page.findViewById(R.id.fbcomments_webview)).getLastLoadedUrl());

        // With raportimet answered as disable, the next channel screen hides its report button.
        Ui.loadConfig("raportimet", "disable");
        assertEquals(View.GONE, channel("11").findViewById(R.id.btn_report).getVisibility());
    }
}
