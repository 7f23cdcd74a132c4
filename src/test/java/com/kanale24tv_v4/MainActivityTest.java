/*
 * Drives MainActivity against StandInServer under Robolectric and checks what startup produces:
 * the dialogs, the tabs, the bottom web page, the storage permission flow, the stored IP data and
 * the popup ad. Each test calls launch, which loads a config with key/value overrides and sets
 * storage permission before building the activity, then drains the main looper so dialogs posted
 * during startup are already shown. fancyDialog and click find and press dialog buttons by their
 * visible text. The shown-dialog list keeps growing when a test starts the activity more than
 * once, so helpers pick the latest match. catchingExit lets listeners that call System.exit run
 * without ending the test JVM.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.waitFor;
import static com.kanale24tv_v4.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.geniusforapp.fancydialog.FancyAlertDialog;
import org.robolectric.RuntimeEnvironment;
import app.config.AppConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.MainActivity;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.onesignal.OSPermissionObserver;
import com.onesignal.OSPermissionState;
import com.onesignal.OSPermissionStateChanges;
import com.onesignal.OneSignal;
import core.storage.prefs.Preferences;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs once for the class, before any test, because every launch loads its config through this
     * server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** Loads the config (the server answering the key/value overrides) and starts MainActivity. */
    static MainActivity start(boolean grantStorage, String... overrides) throws Exception {
        // get() hands back the activity only after setup and the looper drain in launch have both
        // finished.
        return launch(grantStorage, overrides).get();
    }

    /** As start, giving the controller that pauses and resumes MainActivity. */
    static ActivityController<MainActivity> launch(boolean grantStorage, String... overrides) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config must be loaded before the activity is built, since the startup steps read the
        // overridden values; a later loadConfig would not change an activity that is already
        // running.
        Ui.loadConfig(overrides);
        if (grantStorage) {
            // The grant must come before setup because the check runs during startup; start(false)
            // leaves it out, and the activity then starts the permission request screen that
            // storagePermissionAsksAndReportsDenial follows.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup only runs the lifecycle calls; idling also runs the work they posted, such as
        // showing dialogs and filling pager pages, so callers can assert on them right away.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Keeps the last FancyAlertDialog in shown order and returns null if none was shown. A test
     * that starts twice, such as the notice then the tips box, gets the second activity's dialog.
     */
    static Dialog fancyDialog() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FancyAlertDialog) {
                last = d;
            }
        }
        return last;
    }

    static void click(Dialog dialog, String text) {
        // withText returns null when no view has that text
        // (oldVersionInstalledAsksToUninstallItInstead asserts exactly that), so a wrong button
        // label fails here with a NullPointerException.
        withText(dialog.getWindow().getDecorView(), text).performClick();
        // Lets the work posted by the click listener run, such as a dismiss or a started activity,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs r with System.exit turned into a SecurityException, as the app's "close the app" listeners call it. */
    public static void catchingExit(Runnable r) {
        // checkPermission allows everything so that installing and later removing this manager
        // does not itself throw; only exit is refused, with the status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // If r never calls System.exit it simply returns, so a missing exit does not fail the
            // test here.
            r.run();
        } catch (SecurityException expected) {
            // Only exit status 0 passes; any other status fails on the message, for example "exit
            // 1".
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored even when r fails, so later tests run without the manager that refuses
            // exit.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void licenceCheckRefusesAndShowsModifiedDialog() throws Exception {
        MainActivity activity = start(true);
        // With no overrides, the first dialog startup shows is the MaterialDialog from the licence
        // check.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Kanale24 Eshte Modifikuar!", dialog.getTitleView().getText().toString());
        // The neutral button alone finishes the activity.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(activity.isFinishing());
        // the contact button opens the page and, like "Mbylle", leaves the refused app unusable
        activity = start(true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button must start an ACTION_VIEW intent, and the activity must also finish.
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(facebook.getDataString().contains("facebook.com"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsFollowTheSportMenuSetting() throws Exception {
        // With "ndeshjemenu" set to "aktive" the pager gets four tabs, each with a title and an
        // icon.
        MainActivity activity = start(true, "ndeshjemenu", "aktive");
        assertEquals("Kanale24 v4 - Shiko Shqip Tv", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Ndeshje Live", "Kanale24", "Filma", "Adult"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // Selecting the fourth tab must move the pager to index 3 once the looper has run, and the
        // button shown only on that page becomes visible.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.pwbutton).isShown());

        // Any other value, here "jo", drops the first tab, so "Kanale24" moves to index 0.
        TabLayout three = start(true, "ndeshjemenu", "jo").findViewById(R.id.tabs);
        assertEquals(3, three.getTabCount());
        assertEquals("Kanale24", three.getTabAt(0).getText().toString());
        assertNotNull(three.getTabAt(0).getIcon());
    }

    @Test
    public void serverNoticeShowsStoredTextsAndDismisses() throws Exception {
        // The notice dialog shows the stored title, heading, body and button texts.
        start(true, "njoftimebox", "aktive");
        Dialog notice = fancyDialog();
        View root = notice.getWindow().getDecorView();
        for (String text : new String[] {"Njoftim", "Kanale24", "Mire se erdhet ne Kanale24.", "Mbylle"}) {
            assertNotNull(text, withText(root, text));
        }
        click(notice, "Mbylle");
        assertFalse(notice.isShowing());

        // A second start with only the tips box enabled; fancyDialog now returns this newer
        // dialog, not the notice.
        start(true, "tipsbox", "aktive");
        Dialog tips = fancyDialog();
        click(tips, "Mbylle");
        assertFalse(tips.isShowing());
    }

    @Test
    public void updateNoticeOpensUrlAndClosesOrDismisses() throws Exception {
        MainActivity activity = start(true, "updatebox", "aktive");
        Dialog update = fancyDialog();
        click(update, "Mbylle");
        assertFalse(update.isShowing());

        // The dismissed dialog object is shown again and clicked, so this relies on its listeners
        // staying attached after a dismiss.
        update.show();
        // "Hape" both opens the update page and calls System.exit(0), so the click runs inside
        // catchingExit.
        catchingExit(() -> click(update, "Hape"));
        assertEquals(AppConfig.server + "pages/update.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlNoticeOpensUrlOrDismisses() throws Exception {
        MainActivity activity = start(true, "urlnjoftimebox", "aktive");
        Dialog notice = fancyDialog();
        // Both buttons are clicked on the same dialog object with no reshow in between; "Hape"
        // must start the page intent.
        click(notice, "Hape");
        assertEquals(AppConfig.server + "pages/update.html", shadowOf(activity).getNextStartedActivity().getDataString());
        click(notice, "Mbylle");
        assertFalse(notice.isShowing());
    }

    @Test
    public void oldVersionInstalledAsksToUninstallItInstead() throws Exception {
        PackageInfo old = new PackageInfo();
        old.packageName = "com.kanale24tv_v2";
        // Installing the package of the older version changes what startup shows, even though the
        // notice box is enabled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
        MainActivity activity = start(true, "njoftimebox", "aktive");
        Dialog dialog = fancyDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Per Te Hapur Kanale24 Tv Ju Lutem Fshini Versionin e Kaluar :)"));
        // The notice body must not appear: the uninstall request replaces the notice.
        assertNull(withText(dialog.getWindow().getDecorView(), "Mire se erdhet ne Kanale24."));
        // The delete button calls System.exit(0) after starting the uninstall intent.
        catchingExit(() -> click(dialog, "Fshije :)"));
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.kanale24tv_v2", delete.getDataString());
    }

    @Test
    public void backKeyAsksBeforeClosing() throws Exception {
        MainActivity activity = start(true);
        // The key event goes straight to onKeyDown, with no dispatch through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = fancyDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Jeni I/e Sigurt Qe Doni Te Hiqni App-ne?"));
        click(dialog, "Jo Tani");
        assertFalse(dialog.isShowing());
        // "Jo Tani" dismisses the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());
        // The same dialog is shown again so "Po" can be checked with the listeners already in
        // place.
        dialog.show();
        click(dialog, "Po");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionAsksAndReportsDenial() throws Exception {
        MainActivity activity = start(false);
        // Without the grant, startup records an intent for TedPermissionActivity, which is built
        // from that intent to run its rationale dialog.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        TedPermissionActivity asking = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rationale).getMessage().toString().startsWith("Ju Lutem Lejoni Akses Kanale24"));
        // Accepting the rationale makes the screen request the permission; Robolectric records the
        // request instead of asking.
        rationale.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The denial is delivered directly with request code 10 and a single denied result
        // matching the requested array.
        asking.onRequestPermissionsResult(10, asked, new int[] {PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(denied).getMessage().toString().startsWith("Ju Nuk e Garantuat Lejen"));
        assertEquals("Lejo Manualisht", denied.getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Declining the manual grant offer is what produces the log line under tag "Permission"
        // that lists the denied permission.
        denied.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Permission").stream()
                .anyMatch(l -> l.msg.contains("denied: [" + Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    @Test
    public void ipInfoIsStoredAndABadAnswerShowsTheErrorToast() throws Exception {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        start(true);
        // The IP lookup finishes off the main thread, so the test polls until the city is stored
        // before reading all three values.
        waitFor(() -> !prefs.getString("city").isEmpty());
        assertEquals("127.0.0.1", prefs.getString("userip"));
        assertEquals("Albania", prefs.getString("country"));
        assertEquals("Tirana", prefs.getString("city"));

        String url = AppConfig.ipInfoUrl;
        // AppConfig fields are static and shared by every test in the JVM, so the swap is undone
        // in finally; the user-agent answer has no "query" field, so parsing fails and the toast
        // shows "Error: " followed by the exception text.
        AppConfig.ipInfoUrl = AppConfig.userAgentUrl;
        try {
            start(true);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Error: No value for query", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.ipInfoUrl = url;
        }
    }

    @Test
    public void bottomPageLoadsWithHeadersAndHidesOffline() throws Exception {
        WebView page = start(true).findViewById(R.id.downWebView);
        // The WebView must load downPageUrl with no-cache headers and HTTP Basic auth.
        assertEquals(AppConfig.downPageUrl, shadowOf(page).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals("no-cache", headers.get("Pragma"));
        assertEquals("no-cache", headers.get("Cache-Control"));
        // Rebuilds the expected header the same way: "user:password" Base64-encoded on one line
        // with NO_WRAP.
        String auth = Base64.encodeToString((AppConfig.authUser + ":" + AppConfig.authPassword).getBytes(), Base64.NO_WRAP);
        assertEquals("Basic " + auth, headers.get("Authorization"));
        assertEquals(View.VISIBLE, page.getVisibility());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network, a newly built activity hides the web page. The running one is
        // left as it is, so a second activity is built here, without idling.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.downWebView).getVisibility());
    }

    @Test
    public void popupAdCountsDownThenShowsCloseAndCloses() throws Exception {
        // The popup is found by its countdown text view, because it is not a FancyAlertDialog.
        start(true, "isadspopenabled", "aktive");
        Dialog popup = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.textklkads) != null).findFirst().get();
        TextView text = popup.findViewById(R.id.textklkads);
        View close = popup.findViewById(R.id.mbyllads);
        // Before any time passes the text holds a one-digit countdown and the close button is
        // invisible but still takes up its space.
        assertTrue(text.getText().toString().matches("KLIKONI Reklamen Ose Prisni: \\d Sekonda"));
        assertEquals(View.INVISIBLE, close.getVisibility());
        // Four seconds of looper time run the countdown out; after that the text is replaced, the
        // close button shows, and the dialog must no longer be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Prekni x Për Të Mbyllur Reklamen", text.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(popup.isShowing());
    }

    @Test
    public void notificationsTurnedOffShowDialog() throws Exception {
        MainActivity activity = start(true);
        // The observer added last must be this activity, which shows that startup registers itself
        // with OneSignal.
        OSPermissionObserver observer = OneSignal.getPermissionObservers().get(OneSignal.getPermissionObservers().size() - 1);
        assertEquals(activity, observer);
        // The change is built from a state created with true to one created with false, which must
        // show the MaterialDialog about notifications being turned off.
        observer.onOSPermissionChanged(new OSPermissionStateChanges(new OSPermissionState(true), new OSPermissionState(false)));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Njoftimet Jane Caktivizuar!", dialog.getTitleView().getText().toString());
    }
}
