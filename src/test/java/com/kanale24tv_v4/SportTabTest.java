/*
 * Tests the live-sport tab of MainActivity and the sport category and search screens it leads to.
 * categories selects tab 0 and waits until its list shows two categories. category taps one of
 * them and builds CategoryItemActivitySport from the started intent, then waits for its two
 * channels. search drives the search dialog into a SearchSport screen. StandInServer's static
 * emptyMain and emptyBackup flags make the main or backup address answer empty, and listRequests
 * counts list requests. The @After method resets the flags, and some tests swap the AsyncTask
 * executor so that fetches run at a chosen moment.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.row;
import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import app.config.AppConfig;
import core.storage.prefs.Preferences;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.CategoryItemActivity;
import com.app.kanale24.MainActivity;
import com.app.kanale24.TvPlay;
import com.valvarex.multi.sport.CategoryFragment;
import com.valvarex.multi.sport.CategoryItemActivitySport;
import com.valvarex.multi.sport.SearchSport;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The live-sport tab in MainActivity, through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /**
     * The flags are static, so they must be reset after every test or the next test would start
     * against an empty server.
     */
    @After
    public void mainServerBack() {
        StandInServer.emptyMain = false;
        StandInServer.emptyBackup = false;
    }

    /** The "Ndeshje Live" tab's list (tab 0, the sport menu being on in appdata.json), once its categories are in. */
    static AbsListView categories(MainActivity activity) throws Exception {
        // Ui.tab selects the tab and idles before looking up the fragment, so the fragment's view
        // already exists here.
        AbsListView list = Ui.tab(activity, 0, CategoryFragment.class).getView().findViewById(R.id.lsv_latest);
        // The server data has exactly two categories. waitFor gives up silently after about 6 s,
        // so a wrong count only shows in later asserts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    /** Taps the tab's category and opens the screen the tap starts, once its channels are in. */
    static CategoryItemActivitySport category(int position) throws Exception {
        MainActivity activity = MainActivityTest.start(true);
        // Passes the position as both the position and the id, with no row view.
        categories(activity).performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryItemActivitySport.class.getName(), intent.getComponent().getClassName());
        CategoryItemActivitySport screen = Robolectric.buildActivity(CategoryItemActivitySport.class, intent).setup().get();
        AbsListView channels = screen.findViewById(R.id.lsv_latest);
        // Waits until the new screen's own channel load has delivered its two rows.
        waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 2);
        return screen;
    }

    /** Searches the term from the screen's search icon and opens the search screen the search starts. */
    static SearchSport search(CategoryItemActivitySport screen, String term) {
        screen.findViewById(R.id.kerkoicon).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(term);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler, so the search screen's start is recorded
        // before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the search screen from the intent the dialog started, so it receives the typed
        // term.
        return Robolectric.buildActivity(SearchSport.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    static boolean popupShown() {
        // The ads popup is recognised by its R.id.textklkads view in any dialog shown during the
        // test.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.textklkads) != null);
    }

    @Test
    public void tabListsTheCategoriesFromTheFallbackOnAnEmptyAnswer() throws Exception {
        // With the main address answering empty, the two categories must come from the backup.
        StandInServer.emptyMain = true;
        ActivityController<MainActivity> main = MainActivityTest.launch(true);
        AbsListView list = categories(main.get());
        assertEquals("Lajme", row(list, 0));
        assertEquals("Sport", row(list, 1));

        // the fallback answers empty too: the tab reloads on resume, tries the fallback once and says so
        StandInServer.emptyBackup = true;
        // Pausing and resuming triggers the tab's reload, which now hits two empty answers.
        main.pause().resume();
        View bar = Ui.tab(main.get(), 0, CategoryFragment.class).getView().findViewById(R.id.progressBar1);
        // The loop counts rounds in which listRequests did not change. For example, counts 5, 6, 6
        // reset the streak at 6 and then start it, and ten unchanged rounds (about 200 ms) with
        // the progress bar hidden mean the reloading has stopped.
        int[] requests = {-1, 0}; // the last count seen, and for how many rounds it stayed
        waitFor(() -> {
            requests[1] = requests[0] == StandInServer.listRequests.get() ? requests[1] + 1 : 0;
            requests[0] = StandInServer.listRequests.get();
            return requests[1] == 10 && bar.getVisibility() != View.VISIBLE;
        });
        assertNotEquals(View.VISIBLE, bar.getVisibility()); // no endless reloading
        // The tab reports the failure with the conn_msg3 toast.
        assertTrue(ShadowToast.showedToast(main.get().getString(R.string.conn_msg3)));
    }

    @Test
    public void tabLoadEndingAfterTheUserLeftIsDropped() throws Exception {
        ActivityController<MainActivity> main = MainActivityTest.launch(true);
        CategoryFragment tab = Ui.tab(main.get(), 0, CategoryFragment.class);
        categories(main.get());
        List<Runnable> fetches = new ArrayList<>();
        // From here on, each AsyncTask's work is queued in fetches instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        main.pause().resume(); // the tabs reload on resume
        // The tab is removed before its queued reload runs, so the answer arrives for a fragment
        // that is no longer attached.
        main.get().getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        fetches.forEach(Runnable::run);
        // The test passes if this idle, which delivers the answers on the main thread, throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle(); // the removed tab's answer is dropped, no crash
    }

    @Test
    public void tappedCategoryOpensWithItsTitleChannelsBannerPageAndFacebookButton() throws Exception {
        CategoryItemActivitySport screen = category(0);
        assertEquals("Lajme", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        AbsListView list = screen.findViewById(R.id.lsv_latest);
        assertEquals("Top Lajme", row(list, 0));
        assertEquals("Lajme Web", row(list, 1));
        WebView page = screen.findViewById(R.id.catbrowser);
        assertEquals(AppConfig.bannerPageUrl, shadowOf(page).getLastLoadedUrl());
        // The expected header is built the same way the screen must build it: Basic auth over
        // user:password, base64 with no line wrap.
        String auth = Base64.encodeToString((AppConfig.authUser + ":" + AppConfig.authPassword).getBytes(), Base64.NO_WRAP);
        assertEquals("Basic " + auth, shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(View.GONE, screen.findViewById(R.id.adskategori).getVisibility());
        // Category 0 has no ads, so neither the ads view nor the popup appears.
        assertFalse(popupShown()); // this category has no ads

        screen.findViewById(R.id.fblikebutton).performClick();
        Intent facebook = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(CategoryItemActivity.facebookUrl, facebook.getDataString());
    }

    @Test
    public void categoryWithAdsShowsThePopupAndTheScreenChecksTheSportPlayer() throws Exception {
        // Asking for the mxplayer choice makes the screen check for that player, and the test
        // asserts the dialog it shows when the player is not installed.
        SettingsTest.store("sport_player", "mxplayer");
        category(1);
        assertTrue(popupShown());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getContentView().getText().toString().startsWith("Mx Player Nuk Eshte i Instaluar")));
    }

    @Test
    public void tappedChannelPlaysTheUrlItsTypePicksAndLongPressSaysNoService() throws Exception {
        CategoryItemActivitySport screen = category(1);
        AbsListView list = screen.findViewById(R.id.lsv_latest);
        list.performItemClick(null, 0, 0);
        Intent l2 = shadowOf(screen).getNextStartedActivity();
        assertEquals(TvPlay.class.getName(), l2.getComponent().getClassName());
        String url = l2.getStringExtra("url");
        // The test accepts either the main stream path or the -alt one for the first channel.
        assertTrue(url, url.endsWith("/streams/sport1.m3u8") || url.endsWith("/streams/sport1-alt.m3u8"));

        list.performItemClick(null, 1, 1);
        String tokened = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The second channel's URL gets a token appended, which comes from the token address.
        assertTrue(tokened, tokened.startsWith(AppConfig.server + "streams/sport2.m3u8?token="));

        // Pointing the token address at a missing path makes the token fetch fail, so nothing is
        // started and the error toast appears.
        new Preferences(screen).putString("albaniantv_tokendown", AppConfig.server + "token-missing");
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Dicka Ndodhi Gabim Provoni Serisht", ShadowToast.getTextOfLatestToast());

        // Calls the long-press listener directly, since the list has no row views to press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("Nuk Ofrohet Asnje Sherbim Per Kete Server!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryScreenAndSearchTryTheBackupOnceThenSayOffline() throws Exception {
        StandInServer.listRequests.set(0);
        MainActivity activity = MainActivityTest.start(true);
        // 4 requests means both tabs loaded twice, once on create and once on resume.
        waitFor(() -> StandInServer.listRequests.get() == 4); // both tabs' loads (on create and on resume) are answered
        categories(activity).performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Both addresses answer empty from here on, before the category screen is built.
        StandInServer.emptyMain = true;
        StandInServer.emptyBackup = true;
        StandInServer.listRequests.set(0);
        CategoryItemActivitySport screen = Robolectric.buildActivity(CategoryItemActivitySport.class, intent).setup().get();
        String offline = screen.getString(R.string.conn_msg3);
        // onCreate and onResume each load: the address, then the backup once
        waitFor(() -> StandInServer.listRequests.get() == 4 && offline.equals(ShadowToast.getTextOfLatestToast()));
        // After the wait, exactly 4 requests confirms that neither load retried more than once.
        assertEquals(4, StandInServer.listRequests.get());
        assertEquals(offline, ShadowToast.getTextOfLatestToast());

        // Resets the toasts so the wait below only matches a toast that the search shows.
        ShadowToast.reset();
        StandInServer.listRequests.set(0);
        search(screen, "sport");
        waitFor(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        // The search makes one try on the main address and one on the backup: 2 requests.
        assertEquals(2, StandInServer.listRequests.get());
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsTheFallbacksMatchesThatPlayAndRefuseLongPress() throws Exception {
        CategoryItemActivitySport screen = category(1);
        // Only the main address is empty, so the search results come from the backup.
        StandInServer.emptyMain = true;
        SearchSport search = search(screen, "sport");
        AbsListView grid = search.findViewById(R.id.lsv_latest_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals("Kerkimi: sport", ((Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sport Kanal 2", row(grid, 1));

        grid.performItemClick(null, 1, 1);
        // Search results play the plain stream path with no token.
        assertEquals(AppConfig.server + "streams/sport2.m3u8", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        assertEquals("Nuk Ofrohet Asnje Sherbim Per Kete Server!", ShadowToast.getTextOfLatestToast());
    }
}
