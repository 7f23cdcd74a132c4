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
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.brfil;
import com.app.kanale24.brweb;
import com.valvarex.multi.filma.category.CategoryItemActivityfilma;
import com.valvarex.multi.filma.category.FilmaListFragment;
import com.valvarex.multi.filma.category.SearchFilma;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FilmsTest {
    static final String PAGE = AppConfig.server + "pages/filmi1.html";
    static final String VIDEO = AppConfig.server + "files/filmi1.mp4";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void reset() {
        StandInServer.emptyMain = false;
    }

    static ListView filmsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FilmaListFragment()).commitNow();
        return host.findViewById(R.id.lsv_latest);
    }

    @Test
    public void filmsTabListsServerFilmsThenFallbackAddress() throws Exception {
        ListView list = filmsTab();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Filmi Pare", row(list, 0));

        StandInServer.emptyMain = true;
        ListView backup = filmsTab();
        waitFor(() -> backup.getAdapter() != null);
        assertEquals("Filmi Dyte", row(backup, 1));
    }

    @Test
    public void filmsTabOfflineShowsToastAndDialog() throws Exception {
        StandInServer.emptyMain = true;
        filmsTab();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.conn_msg4), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void tappingFilmOpensBrwebWithPageAndTitle() throws Exception {
        ListView list = filmsTab();
        waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(brweb.class.getName(), next.getComponent().getClassName());
        assertEquals(PAGE, next.getStringExtra("url"));
        assertEquals("Filmi Pare (2020)", next.getStringExtra("title"));
    }

    @Test
    public void brwebOffersOpenDownloadAndCloseForFoundVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brweb.class)
                .putExtra("title", "Filmi Pare").putExtra("url", PAGE);
        ActivityController<brweb> controller = Robolectric.buildActivity(brweb.class, intent).setup();
        brweb activity = controller.get();
        WebView web = activity.findViewById(R.id.webView1_webeb);
        shadowOf(web).setCanGoBack(true);
        assertEquals("Filmi Pare", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int button : buttons) {
            controller.pause().resume();
            shadowOf(web).getWebViewClient().onLoadResource(web, VIDEO);
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mxtech.videoplayer.ad", player.getComponent().getPackageName());
        assertEquals(VIDEO, player.getDataString());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(3, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void brwebMenuAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brweb.class).putExtra("url", PAGE);
        brweb activity = Robolectric.buildActivity(brweb.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView1_webeb);
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(VIDEO);
        shadowOf(activity).clickMenuItem(R.id.refresh_web);
        shadowOf(activity).clickMenuItem(R.id.back_web);
        shadowOf(activity).clickMenuItem(R.id.forward_web);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(1, shadowOf(web).getGoForwardInvocations());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        shadowOf(activity).clickMenuItem(R.id.close_web);
        assertTrue(activity.isFinishing());
    }

    static brfil filmPage(String video) {
        AppConfig.movieTitle = "Filmi Pare";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brfil.class).putExtra("url", PAGE);
        brfil activity = Robolectric.buildActivity(brfil.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView1_act);
        shadowOf(web).getWebViewClient().onLoadResource(web, video);
        return activity;
    }

    @Test
    public void brfilOpensThePlayerChosenInSettingsAndCloses() {
        RuntimeEnvironment.getApplication().getSharedPreferences("filma_player", 0).edit().putString("filma_player", "vlc").commit();
        brfil activity = filmPage(VIDEO);
        assertEquals("Filmi Pare", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Filmi Pare", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("org.videolan.vlc", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());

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
        assertEquals("Filmi Pare.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment());

        filmPage(AppConfig.server + "streams/filmi1.m3u8");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ky Film/Serial Nuk Mund Te Shkarkohet"));
    }

    @Test
    public void filmCategorySearchesAndStoresTheTappedFilm() throws Exception {
        AppConfig.categoryName = "Filma";
        CategoryItemActivityfilma activity = Robolectric.buildActivity(CategoryItemActivityfilma.class).setup().get();
        assertEquals("Filma", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(AppConfig.categoryUrl, shadowOf((WebView) activity.findViewById(R.id.catbrowser)).getLastLoadedUrl());
        ListView list = activity.findViewById(R.id.lsv_latest);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Filmi Dyte", row(list, 1));
        shadowOf(list).performItemClick(1);
        assertEquals(42, AppConfig.selectedUrl);
        assertEquals("Filmi Dyte (2021)", AppConfig.selectedDescription);

        activity.findViewById(R.id.kerkoicon).performClick();
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(search).getView()).setText("Pare");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        SearchFilma results = Robolectric.buildActivity(SearchFilma.class, next).setup().get();
        assertEquals("Kerkimi: Pare", ((Toolbar) results.findViewById(R.id.toolbar)).getTitle().toString());
        ListView found = results.findViewById(R.id.lsv_latest);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        assertEquals(41, AppConfig.selectedUrl);
    }
}
