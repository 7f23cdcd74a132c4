package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.row;
import static com.kanale24tv_v4.Ui.waitFor;
import static com.kanale24tv_v4.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import app.config.AppConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.MainActivity;
import com.app.kanale24.Settings;
import com.app.kanale24.TvPlay;
import com.valvarex.multi.tiboiptv.CategoryFragment;
import com.valvarex.multi.tiboiptv.CategoryItemActivityTibo;
import com.valvarex.multi.tiboiptv.SearchTibo;
import core.storage.prefs.Preferences;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTabTest {
    /**
     * The Robolectric application, used to pop activities started through it and to read string
     * resources for the expected toast and dialog texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Starts once per class, so every test in the class shares one server and its static flags
        // and counter.
        StandInServer.start();
    }

    @After
    public void mainServerBack() {
        // The flags are static and outlive a test, so they are cleared after each one to keep
        // results independent of test order.
        StandInServer.emptyMain = false;
        StandInServer.emptyBackup = false;
    }

    /** MainActivity, held here to pause and resume it. */
    ActivityController<MainActivity> main;

    /** The Kanale24 tab of MainActivity, with the design stored as Settings stores it. */
    View tab(String design) throws Exception {
        // Stored before launch so that the tab is first built with this design.
        SettingsTest.store("design_choose", design);
        main = MainActivityTest.launch(true, "ndeshjemenu", "jo");
        // Index 0 is the Kanale24 tab; its root view holds both the grid and the list, and the
        // design decides which one is shown.
        return Ui.tab(main.get(), 0, CategoryFragment.class).getView();
    }

    /** The tab once its categories are in and the films tab's first load has reached the server too (the app's
     *  loads run one at a time), so no load of the start is left in flight. */
    void loadedTab(String design) throws Exception {
        // Reset first so that the threshold of 3 below counts only this launch's requests.
        StandInServer.listRequests.set(0);
        // A design of "gridView" selects the grid; any other value selects the list.
        AbsListView list = tab(design).findViewById(design.equals("gridView") ? R.id.lsv_latest_grid : R.id.lsv_latest);
        // Waits until at least three list requests have been made and the shown view holds the two
        // categories the server returns.
        waitFor(() -> StandInServer.listRequests.get() >= 3 && list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    /** Taps the category in the tab and opens the screen the tap starts, once its channels are in. */
    CategoryItemActivityTibo category(String design, int position) throws Exception {
        View tab = tab(design);
        AbsListView list = tab.findViewById(design.equals("gridView") ? R.id.lsv_latest_grid : R.id.lsv_latest);
        // Waits for at least one row so that the tap below hits a real category.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // No row view is passed; position and id are both the row index.
        list.performItemClick(null, position, position);
        // Robolectric records the started intent but does not start the activity, so the screen is
        // built below from that same intent, extras included.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryItemActivityTibo.class.getName(), intent.getComponent().getClassName());
        CategoryItemActivityTibo screen = Robolectric.buildActivity(CategoryItemActivityTibo.class, intent).setup().get();
        // The category screen uses the same design rule as the tab to choose its grid or list.
        AbsListView channels = screen.findViewById(design.equals("gridView") ? R.id.lsv_latest_grid : R.id.lsv_latest);
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
        return screen;
    }

    @Test
    public void tabShowsTheStoredDesignAndAfterADesignChangeTheOtherViewOpensCategories() throws Exception {
        View tab = tab("gridView");
        AbsListView grid = tab.findViewById(R.id.lsv_latest_grid);
        AbsListView list = tab.findViewById(R.id.lsv_latest);
        // The grid must show exactly the two categories the server sends before its visibility and
        // rows are checked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Lajme", row(grid, 0));
        assertEquals("Sport", row(grid, 1));

        // back from Settings with the other design
        SettingsTest.store("design_choose", "listView");
        // Pausing and resuming stands in for coming back from Settings; on resume the tab reads
        // the stored design again and swaps which view is visible.
        main.pause().resume();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        // performItemClick returns true only when an item click listener handled the tap.
        assertTrue("the list opens its categories", list.performItemClick(null, 1, 1));
        assertEquals(CategoryItemActivityTibo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAnswerRetriesTheBackupAndOfflineShowsToastAndDialog() throws Exception {
        // The main address answers empty, yet the list still fills with two categories, which
        // shows the load went on to the backup.
        StandInServer.emptyMain = true;
        AbsListView list = tab("listView").findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Sport", row(list, 1));

        // the network lost while the tab reloads on resume
        List<Runnable> fetches = new ArrayList<>();
        // From here each AsyncTask is held in fetches instead of running, so the reload started on
        // resume waits until after the network is removed.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        main.pause().resume();
        // Clearing the active network makes the held reload find the device offline when it runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The reload runs now, offline, and answers with a toast (conn_msg3) and an alert dialog
        // titled conn_msg4.
        fetches.forEach(Runnable::run);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.conn_msg4), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void emptyBackupIsTriedOnceThenTheOfflineMessageShows() throws Exception {
        // Letting the start's loads finish first keeps them out of the counter reset below.
        loadedTab("listView");
        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        StandInServer.listRequests.set(0);
        main.pause().resume();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        // Two requests: one to the main address and one to the backup, with no further retry after
        // the backup also answers empty.
        assertEquals(2, StandInServer.listRequests.get());
    }

    @Test
    public void categoriesArrivingAfterTheTabIsGoneAreDropped() throws Exception {
        // The test passes when delivering the reload's answer after the tab's fragment is removed
        // raises nothing; it has no assertion.
        loadedTab("gridView");
        List<Runnable> fetches = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        main.pause().resume();
        // the tab leaves while its reload is in flight
        main.get().getSupportFragmentManager().beginTransaction()
                .remove(Ui.tab(main.get(), 0, CategoryFragment.class)).commitNow();
        fetches.forEach(Runnable::run);
        // Runs the main-thread work the finished fetch posted, which is where a removed tab would
        // be touched.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedCategoryOpensWithItsNameChannelsAgentPageAdAndNotice() throws Exception {
        // Read after the screen starts, since the screen stores the generated user agent
        // asynchronously under useragentgjeneruar.
        Preferences prefs = new Preferences(app);
        // Category 1 is "Sport"; its screen must show that name as the toolbar title and list its
        // two channels.
        CategoryItemActivityTibo screen = category("listView", 1);
        assertEquals("Sport", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        AbsListView list = screen.findViewById(R.id.lsv_latest);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sport Kanal 1", row(list, 0));
        assertEquals("Sport Kanal 2", row(list, 1));
        // Waits until the generated user agent has been written.
        waitFor(() -> !prefs.getString("useragentgjeneruar").isEmpty());
        assertFalse(prefs.getString("useragentgjeneruar").isEmpty());

        WebView page = screen.findViewById(R.id.catbrowser);
        // The hidden page loads categoryUrl with a Basic Authorization header: base64 of
        // "user:password" with NO_WRAP, so no line break ends the value.
        assertEquals(AppConfig.categoryUrl, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        String auth = Base64.encodeToString((AppConfig.authUser + ":" + AppConfig.authPassword).getBytes(), Base64.NO_WRAP);
        assertEquals("Basic " + auth, headers.get("Authorization"));
        assertEquals(View.GONE, screen.findViewById(R.id.adskategori).getVisibility());

        // Among the dialogs shown, one holds the textklkads view, while the most recent one is the
        // category's notice.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.textklkads) != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(withText(notice.getWindow().getDecorView(), "Njoftim Sport"));
        assertNotNull(withText(notice.getWindow().getDecorView(), "Ndeshjet fillojne ne ora 20:00."));
    }

    @Test
    public void categoryScreenAsksForAMissingChosenPlayerOrRequiredApp() throws Exception {
        // No player package is installed in Robolectric's package manager, so choosing this player
        // makes the screen ask to install it.
        SettingsTest.store("tibo_player", "mxplayer");
        CategoryItemActivityTibo screen = category("gridView", 0);
        MaterialDialog mx = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the store page for the chosen player's package.
        mx.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(screen).getNextStartedActivity().getDataString());
        // On the same dialog, the negative button opens Settings and finishes the category screen.
        mx.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Settings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        SettingsTest.store("tibo_player", "xmtv");
        // Built with no intent; the checks here depend only on the stored player choice.
        screen = Robolectric.buildActivity(CategoryItemActivityTibo.class).setup().get();
        MaterialDialog wuffy = (MaterialDialog) ShadowDialog.getLatestDialog();
        wuffy.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=co.wuffy.player", shadowOf(screen).getNextStartedActivity().getDataString());

        // the chosen player installed: no warning
        PackageInfo installed = new PackageInfo();
        installed.packageName = "co.wuffy.player";
        // With the chosen player's package installed, the screen built next shows no player
        // dialog.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Robolectric.buildActivity(CategoryItemActivityTibo.class).setup();
        // The latest dialog is still the earlier one, so the new screen opened none.
        assertSame(wuffy, ShadowDialog.getLatestDialog());

        // a category that needs an app that is missing: install it, the category closes
        AppConfig.appActive = "yes";
        AppConfig.appTitle = "Instaloni App-in";
        AppConfig.appLink = AppConfig.server + "pages/app.html";
        AppConfig.appPackage = "com.example.missing";
        screen = Robolectric.buildActivity(CategoryItemActivityTibo.class).setup().get();
        Dialog install = ShadowDialog.getLatestDialog();
        assertNotNull(withText(install.getWindow().getDecorView(), "Instaloni App-in"));
        withText(install.getWindow().getDecorView(), "Instalo!").performClick();
        // Runs the work the install tap posted before the started intent and the dialog's state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.appLink, shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(install.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappedChannelPlaysWithItsUrlByType() throws Exception {
        CategoryItemActivityTibo screen = category("gridView", 1);
        AbsListView grid = screen.findViewById(R.id.lsv_latest_grid);
        // Channel 0 may start with either of its two stream addresses; both are accepted.
        grid.performItemClick(null, 0, 0);
        Intent l2 = shadowOf(screen).getNextStartedActivity();
        assertEquals(TvPlay.class.getName(), l2.getComponent().getClassName());
        String url = l2.getStringExtra("url");
        assertTrue(url, url.endsWith("/streams/sport1.m3u8") || url.endsWith("/streams/sport1-alt.m3u8"));

        grid.performItemClick(null, 1, 1);
        String tokened = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // Channel 1's stream is played with a token query appended to the server's stream address.
        assertTrue(tokened, tokened.startsWith(AppConfig.server + "streams/sport2.m3u8?token="));
    }

    @Test
    public void categoryScreenAndSearchTryTheEmptyBackupOnceThenShowTheOfflineMessage() throws Exception {
        category("gridView", 0);
        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        StandInServer.listRequests.set(0);
        ShadowToast.reset();
        // onCreate and onResume each load the channels, and each load tries the backup once
        Robolectric.buildActivity(CategoryItemActivityTibo.class).setup();
        // Two offline toasts, one from each load.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        // 4 requests: two loads, each asking the main address and then the backup once.
        assertEquals(4, StandInServer.listRequests.get());

        StandInServer.listRequests.set(0);
        AppConfig.searchTerm = "sport";
        // SearchTibo reads its term from AppConfig.searchTerm; its single load makes two requests
        // and a third toast.
        Robolectric.buildActivity(SearchTibo.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(2, StandInServer.listRequests.get());
    }

    @Test
    public void longPressOpensTheChannelMenu() throws Exception {
        CategoryItemActivityTibo screen = category("listView", 1);
        AbsListView list = screen.findViewById(R.id.lsv_latest);
        // The long-click listener is called directly, with no row view, for the first channel.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu's prompt ends with the pressed channel's name.
        assertNotNull(withText(menu.getWindow().getDecorView(), "Zgjidhni Funksionin Për Kanalin: Sport Kanal 1"));
    }

    @Test
    public void searchDialogOpensMatchesThatPlayAndOpenTheMenu() throws Exception {
        CategoryItemActivityTibo screen = category("gridView", 0);
        // The search icon opens an alert dialog whose view is the text field for the term.
        screen.findViewById(R.id.kerkoicon).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kerko Kanalin\n", shadowOf(ask).getTitle().toString());
        ((EditText) shadowOf(ask).getView()).setText("sport");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which starts SearchTibo with the typed term.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The search screen is built from the started intent so that it gets the term "sport".
        SearchTibo search = Robolectric.buildActivity(SearchTibo.class, intent).setup().get();
        AbsListView grid = search.findViewById(R.id.lsv_latest_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals("Kerkimi: sport", ((Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sport Kanal 2", row(grid, 1));

        grid.performItemClick(null, 1, 1);
        // Tapping the second match plays its stream with a token query, as on the category screen.
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("url").contains("sport2.m3u8?token="));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Zgjidhni Funksionin Për Kanalin: Sport Kanal 2"));
    }
}
