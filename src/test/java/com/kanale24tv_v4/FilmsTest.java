package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.row;
import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.ChannelListFragment;
import com.app.kanale24.MainActivity;
import com.app.kanale24.brfil;
import com.app.kanale24.brweb;
import com.valvarex.multi.filma.category.CategoryItemActivityfilma;
import com.valvarex.multi.filma.category.FilmaListFragment;
import com.valvarex.multi.filma.category.SearchFilma;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FilmsTest {
    /**
     * The page the first film opens; brweb must load it, and brfil is started with it.
     */
    static final String PAGE = AppConfig.server + "pages/filmi1.html";
    /**
     * A file on the server; reporting it as a loaded resource makes the page screens offer their
     * choices for a found video.
     */
    static final String VIDEO = AppConfig.server + "files/filmi1.mp4";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, so all tests share one server.
        StandInServer.start();
    }

    @After
    public void reset() {
        // The flags are static, so they are cleared after each test.
        StandInServer.emptyMain = false;
        StandInServer.emptyBackup = false;
    }

    /** MainActivity's "Filma" tab list (tab 2, the sport menu being on in appdata.json), once its films are in. */
    static ListView filmsTab(MainActivity activity) throws Exception {
        // Index 2 is the films tab, since the sport menu is on; it waits only for an adapter, not
        // for a row count.
        ListView list = Ui.tab(activity, 2, FilmaListFragment.class).getView().findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the tab's first film and opens the page screen the tap starts. */
    static ActivityController<brweb> tappedFilm() throws Exception {
        MainActivity activity = MainActivityTest.start(true);
        // The shadow's click taps row 0 without a row view.
        shadowOf(filmsTab(activity)).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(brweb.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(brweb.class, intent).setup();
    }

    @Test
    public void filmsTabListsTheFallbacksFilmsOnAnEmptyAnswer() throws Exception {
        // The main address answers empty, yet two films are listed, so the tab filled from its
        // fallback.
        StandInServer.emptyMain = true;
        ListView list = filmsTab(MainActivityTest.start(true));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Filmi Pare", row(list, 0));
        assertEquals("Filmi Dyte", row(list, 1));
    }

    /** With the main and backup addresses answering empty, the screen opened asks twice, then shows the offline toast. */
    static void retriesOnceThenOfflineMessage(Runnable open) throws Exception {
        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        // The counter and toasts are cleared before the screen opens so that the checks below
        // count only its requests.
        StandInServer.listRequests.set(0);
        ShadowToast.reset();
        open.run();
        String offline = RuntimeEnvironment.getApplication().getString(R.string.conn_msg3);
        // Waits for the offline text itself, since a toast from another source could already be
        // the latest.
        waitFor(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        // Two requests: the main address and then the backup, with no further retry.
        assertEquals(2, StandInServer.listRequests.get());
    }

    @Test
    public void emptyAnswersAreRetriedOnceByTheFilmsTabCategoryAndSearch() throws Exception {
        MainActivity activity = MainActivityTest.start(true);
        // The films and adult tabs must finish their first loads before the counter is reset, or
        // their requests would be counted.
        filmsTab(activity);
        FilmaListFragment films = Ui.tab(activity, 2, FilmaListFragment.class);
        GridView adult = Ui.tab(activity, 3, ChannelListFragment.class).getView().findViewById(R.id.lsv_latest);
        waitFor(() -> adult.getAdapter() != null);
        // the films tab's view made anew, as the pager does on coming back to it
        retriesOnceThenOfflineMessage(() -> activity.getSupportFragmentManager().beginTransaction()
                .detach(films).attach(films).commitNow());
        retriesOnceThenOfflineMessage(() -> Robolectric.buildActivity(CategoryItemActivityfilma.class).setup());
        // SearchFilma reads its query from AppConfig.searchQuery.
        AppConfig.searchQuery = "Pare";
        retriesOnceThenOfflineMessage(() -> Robolectric.buildActivity(SearchFilma.class).setup());
    }

    @Test
    public void filmsTabFetchEndingAfterTheTabIsGoneIsDropped() throws Exception {
        MainActivity activity = MainActivityTest.start(true);
        List<Runnable> fetches = new ArrayList<>();
        // From here each AsyncTask is held in fetches instead of running, so the films tab can be
        // removed before its fetch ends.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        FilmaListFragment films = Ui.tab(activity, 2, FilmaListFragment.class);
        // commitNow removes the fragment before the held fetches run below.
        activity.getSupportFragmentManager().beginTransaction().remove(films).commitNow();
        fetches.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle(); // the films answer reaches the gone tab without a crash
    }

    @Test
    public void tappedFilmOpensItsPageWhichOffersOpenDownloadAndCloseForAFoundVideo() throws Exception {
        ActivityController<brweb> controller = tappedFilm();
        brweb activity = controller.get();
        WebView web = activity.findViewById(R.id.webView1_webeb);
        assertEquals("Filmi Pare (2020)", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // Marking the page as able to go back lets each choice below go back; three choices give
        // three goBack calls.
        shadowOf(web).setCanGoBack(true);
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int button : buttons) {
            // Each round pauses and resumes the screen before reporting the video, then presses
            // one of the three buttons on the dialog that follows.
            controller.pause().resume();
            shadowOf(web).getWebViewClient().onLoadResource(web, VIDEO);
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent player = shadowOf(activity).getNextStartedActivity();
        // One of the choices starts an external player with the video as data, and one queues
        // exactly one download.
        assertEquals("com.mxtech.videoplayer.ad", player.getComponent().getPackageName());
        assertEquals(VIDEO, player.getDataString());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(3, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void filmPageMenuAndBack() throws Exception {
        // a recreated page screen (e.g. turned) loads the same page
        brweb activity = tappedFilm().recreate().get();
        WebView web = activity.findViewById(R.id.webView1_webeb);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // Two history entries give the back and forward menu items somewhere to go.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(VIDEO);
        shadowOf(activity).clickMenuItem(R.id.refresh_web);
        shadowOf(activity).clickMenuItem(R.id.back_web);
        shadowOf(activity).clickMenuItem(R.id.forward_web);
        // The refresh item reloads once and the forward item goes forward once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());

        activity.onBackPressed();
        // The back press's work is posted, so the looper runs 100 ms before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Two goBack calls: one from the back menu item and one from the back press.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        shadowOf(activity).clickMenuItem(R.id.close_web);
        assertTrue(activity.isFinishing());
    }

    /** brfil with the page, once the page loads the video. Nothing in the app starts brfil or sets the
     *  AppConfig.movieTitle it shows, so both are given here. */
    static brfil filmPage(String video) {
        // brfil shows this title, and a download is saved under it with the video's extension.
        AppConfig.movieTitle = "Filmi Pare";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brfil.class).putExtra("url", PAGE);
        brfil activity = Robolectric.buildActivity(brfil.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView1_act);
        // Reporting the video as a loaded resource makes brfil show its dialog for the found
        // video.
        shadowOf(web).getWebViewClient().onLoadResource(web, video);
        return activity;
    }

    @Test
    public void brfilOpensThePlayerChosenInSettingsAndCloses() {
        // With this player stored, the positive button starts an activity in the chosen player's
        // package and closes the page.
        SettingsTest.store("filma_player", "vlc");
        brfil activity = filmPage(VIDEO);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("org.videolan.vlc", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());

        // A second page whose negative button only closes the screen.
        brfil closing = filmPage(VIDEO);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(closing.isFinishing());
    }

    @Test
    public void brfilDownloadsUnderFilmTitleButRefusesStreams() {
        brfil activity = filmPage(VIDEO);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The file is named after the film title with the video's .mp4 extension.
        assertEquals("Filmi Pare.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment());

        // A stream address is refused: no second download request, and a toast explains why.
        filmPage(AppConfig.server + "streams/filmi1.m3u8");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ky Film/Serial Nuk Mund Te Shkarkohet"));
    }

    /** Nothing in the app starts CategoryItemActivityfilma; it is started bare. */
    @Test
    public void filmCategorySearchesAndStoresTheTappedFilm() throws Exception {
        // Built without an intent; its hidden page must load categoryUrl with the same Basic auth
        // header as the channel screens.
        CategoryItemActivityfilma activity = Robolectric.buildActivity(CategoryItemActivityfilma.class).setup().get();
        WebView web = activity.findViewById(R.id.catbrowser);
        assertEquals(AppConfig.categoryUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals("Basic " + Base64.encodeToString((AppConfig.authUser + ":" + AppConfig.authPassword).getBytes(), Base64.NO_WRAP),
                shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        ListView list = activity.findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Filmi Dyte", row(list, 1));
        // Tapping a row stores that film's id and description in AppConfig statics: row 1 gives 42
        // and "Filmi Dyte (2021)".
        shadowOf(list).performItemClick(1);
        assertEquals(42, AppConfig.selectedChannelId);
        assertEquals("Filmi Dyte (2021)", AppConfig.selectedDescription);

        activity.findViewById(R.id.kerkoicon).performClick();
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(search).getView()).setText("Pare");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the search button posted, which starts SearchFilma with the typed query.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        SearchFilma results = Robolectric.buildActivity(SearchFilma.class, next).setup().get();
        assertEquals("Kerkimi: Pare", ((Toolbar) results.findViewById(R.id.toolbar)).getTitle().toString());
        ListView found = results.findViewById(R.id.lsv_latest);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        // The single match for "Pare" has id 41, stored on tapping it.
        assertEquals(41, AppConfig.selectedChannelId);

        // This query gives a list whose adapter is set but holds no rows.
        AppConfig.searchQuery = "Pare&Dyte";
        ListView none = Robolectric.buildActivity(SearchFilma.class).setup().get().findViewById(R.id.lsv_latest);
        waitFor(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
    }
}
