/*
 * Drives the start-up screens under Robolectric against a local HTTP server started once for the
 * class, with one test per step of the flow. The steps are the intro on first run, storing the
 * server status, the code screen, blocking when a given package is installed, and loading the
 * config before the main screen. Helpers set the two first-run flags, walk dialog view trees for
 * text and buttons, and wait for activities started from background work. Settings are read
 * through Preferences, the same store the app writes.
 */
package com.app.kanale24;

import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.kanale24.appintro.IntroActivity;
import com.kanale24tv_v4.MainActivityTest;
import com.kanale24tv_v4.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import core.storage.prefs.Preferences;
import standin.StandInServer;

/** Issue 2: the start-up flow from Splash to the main screen, one test per job. */
@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from the application, so it reads the same settings file the screens write.
     */
    private final Preferences prefs = new Preferences(app);

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** The next activity the app starts, waiting for it (SplashDelayThread takes 3 s). */
    private Intent nextStarted() throws InterruptedException {
        // A one-slot array lets the lambda hand back the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the loop keeps the first start it
        // sees and later calls see only newer ones.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private void skipIntro(boolean codeAccepted) {
        // A false firstrun in the first file skips the intro; in the second file false means the
        // code was already accepted, so skipIntro(false) leaves the code step due.
        app.getSharedPreferences("com.kanale24", 0).edit().putBoolean("firstrun", false).commit();
        app.getSharedPreferences("com.kanale24_kodi_v.1.0.8", 0).edit().putBoolean("firstrun", !codeAccepted).commit();
    }

    /**
     * Depth-first, each TextView's text plus a newline; buttons are TextViews, so their labels are
     * included, and a TextView is never searched further.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test in the loop condition makes a leaf view yield "" without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Returns the first Button, depth-first, whose label equals text exactly, or null, so a
     * misspelt label fails with a NullPointerException at the click.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void job1_firstRunOpensIntroWhoseButtonGoesOnToSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        String tip = ((TextView) splash.findViewById(R.id.tipstextview)).getText().toString();
        // The label is "TIP: " plus one of AppConfig.tips; substring(5) cuts exactly those five
        // characters before the lookup.
        assertTrue(tip, tip.startsWith("TIP: ") && Arrays.asList(AppConfig.tips).contains(tip.substring(5)));
        // The first start also stores the default layout choice "gridView".
        assertEquals("gridView", app.getSharedPreferences("design_choose", 0).getString("design_choose", null));
        // The intro is started during setup itself, so no waiting is needed here.
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started(intro));

        IntroActivity introScreen = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introScreen.findViewById(R.id.intro_button).performClick();
        assertEquals(Splash.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        assertTrue(introScreen.isFinishing());
    }

    @Test
    public void job2_statusIsStoredAndOfflineDialogCarriesOn() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        // The test waits for open_lojaur, taking it as the sign that the status answer has been
        // stored, before checking the other values.
        waitFor(() -> !prefs.getString("open_lojaur").isEmpty());
        assertEquals("yes", prefs.getString("pastebin_isserveronline"));
        assertEquals("Serveri Ne Mirembajtje", prefs.getString("pastebin_dialog_titulli"));
        assertEquals("no", prefs.getString("open_isneeded"));
        // Drops the intro start left by the first run, so nextStarted later sees only the main
        // screen.
        shadowOf(app).clearNextStartedActivities();

        skipIntro(true);
        // With "no" stored, the second Splash shows the non-cancelable status dialog instead of
        // going straight on.
        prefs.put("pastebin_isserveronline", "no");
        Robolectric.buildActivity(Splash.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Serveri Ne Mirembajtje") && shown.contains("Serveri do te jete perseri online"));
        // Going on past the dialog shows the connecting toast, and the main screen follows after
        // the splash delay, hence nextStarted.
        button(dialog.getWindow().getDecorView(), "Vazhdo").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Po Provohet Te Lidhet"));
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void job3_codeScreenAcceptsTheCodeAndSendsOthersToTheGamePage() throws Exception {
        // The code is not yet accepted and open_isneeded is "yes", so Splash opens the code screen
        // instead.
        skipIntro(false);
        prefs.put("open_isneeded", "yes");
        Robolectric.buildActivity(Splash.class).setup();
        Intent codeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(passw_screen_open.class.getName(), started(codeIntent));
        passw_screen_open code = Robolectric.buildActivity(passw_screen_open.class, codeIntent).setup().get();
        assertTrue(code.kodiText.getText().toString().contains("7890"));

        // A wrong code opens the game page and shows the error toast; leaving with back opens that
        // page too.
        code.kodiInput.setText("1111");
        code.kodiButton.performClick();
        assertEquals(passw_loja.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Kodi Gabim"));
        code.onBackPressed();
        assertEquals(passw_loja.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        // The right code sends the user back to Splash with a toast and stores firstrun false in
        // the code flag file.
        code.kodiInput.setText("7890");
        code.kodiButton.performClick();
        assertEquals(Splash.class.getName(), started(shadowOf(app).getNextStartedActivity()));
        assertEquals("Kodi i Sakte!", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("com.kanale24_kodi_v.1.0.8", 0).getBoolean("firstrun", true));

        // The test waits for the status values again before building the game screen, whose loaded
        // address is checked next.
        waitFor(() -> !prefs.getString("open_lojaur").isEmpty());
        passw_loja game = Robolectric.buildActivity(passw_loja.class).setup().get();
        assertEquals(AppConfig.server + "pages/loja.html", shadowOf(game.webView).getLastLoadedUrl());
        assertEquals("no-cache", shadowOf(game.webView).getLastAdditionalHttpHeaders().get("Pragma"));
        game.backButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void job4_installedCaptureAppBlocksStartAndItsButtonAsksToUninstallIt() {
        // Robolectric's package manager is told that this package is installed, which Splash
        // refuses to start with.
        PackageInfo capture = new PackageInfo();
        capture.packageName = "org.sandroproxy";
        shadowOf(app.getPackageManager()).installPackage(capture);
        skipIntro(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Package Name: org.sandroproxy"));

        // the app ends itself after asking for the uninstall
        MainActivityTest.catchingExit(() -> button(dialog.getWindow().getDecorView(), "Mbylle Dhe Fshije :)").performClick());
        // The delete intent's data is "package:" plus the package name, asking the system to
        // uninstall it.
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:org.sandroproxy", delete.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void job5_configIsLoadedWithBasicAuthThenMainScreenOpens() throws Exception {
        skipIntro(true);
        // A stale userip is stored first to show that the start-up flow clears it.
        prefs.put("userip", "10.0.0.1");
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("", prefs.getString("userip"));
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
        assertTrue(StartupChecks.isChecked);
        assertEquals("aktive", prefs.getString("raportimetaktive"));
        assertEquals("Kanale24Player/4.0", prefs.getString("useragentalbtv"));
        // Read with getLong because numbers from the config are stored through put(String, int) as
        // long.
        assertEquals(5000, prefs.getLong("kohaadspop"));
        assertEquals(AppConfig.server + "token/geektv", prefs.getString("geektv_tokendown"));
        assertEquals("AlbTokenAgent/1.0", prefs.getString("albaniantv_useragent"));
        assertEquals("kanale24-update.apk", prefs.getString("UpdateAPKName"));
    }

    @Test
    public void job5_offlineOpensMainScreenAtOnce() {
        skipIntro(true);
        // With no active network, Splash opens the main screen at once, so the next start is read
        // without waiting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(MainActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void job5_wrongPasswordShowsServerErrorDialogWhoseButtonsWork() throws Exception {
        // authPassword is a static shared by all tests, so it is saved here and restored in
        // finally even if an assertion fails.
        String password = AppConfig.authPassword;
        AppConfig.authPassword = "wrong";
        try {
            skipIntro(true);
            Robolectric.buildActivity(Splash.class).setup();
            // The error dialog appears only after the refused request, so the test polls for it.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Problem Me Server!!!", dialog.getTitleView().getText().toString());

            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            Intent facebook = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, facebook.getAction());
            assertEquals(StartupChecks.facebookUrl, facebook.getDataString());
            dialog.getActionButton(DialogAction.NEUTRAL).performClick();
            // The started intent carries the SENDTO mail intent in EXTRA_INTENT; its
            // scheme-specific part is the support address.
            Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals(StartupChecks.supportEmail, mail.getData().getSchemeSpecificPart());

            // Restored before the negative button, so the retry it triggers is authorized.
            AppConfig.authPassword = password;
            dialog.getActionButton(DialogAction.NEGATIVE).performClick();
            // The negative button switches StartupChecks.appDataFile to the fallback path before
            // retrying.
            assertEquals(StartupChecks.appDataFallbackPath, StartupChecks.appDataFile);
            assertEquals(MainActivity.class.getName(), started(nextStarted()));
        } finally {
            AppConfig.authPassword = password;
            // appDataFile is static too, so it is reset to the usual path for the tests that
            // follow.
            StartupChecks.appDataFile = AppConfig.baseUrl + AppConfig.dataPath + "appdata.json";
        }
    }
}
