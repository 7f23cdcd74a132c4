/*
 * Robolectric tests that open the settings and about screens from MainActivity's options menu, and
 * that drive the update screen's download and install flow. fromMenu starts MainActivity through
 * MainActivityTest.start with config overrides, clicks a menu item, checks which screen the item
 * started, and builds that screen from the started intent. store and stored write and read shared
 * preferences in which the file name is also the key. download installs a security manager so that
 * the update screen's System.exit surfaces as a SecurityException message. It then idles until
 * that exit or a new toast appears. StandInServer is started once per class, before any config
 * load or download.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.app.kanale24.AboutActivity;
import com.app.kanale24.AboutNewActivity;
import com.app.kanale24.MainActivity;
import com.app.kanale24.Settings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import app.config.AppConfig;
import standin.StandInServer;

/** Issue 10: Settings and the about page from the main screen's menu, and the update screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Starts the server once for the whole class, because every screen tested here loads its data
     * from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Uses the file name as both the preference file and the key, which is how stored reads it
     * back. commit writes synchronously, so a screen built right after already sees the value.
     */
    static void store(String file, String value) {
        app().getSharedPreferences(file, 0).edit().putString(file, value).commit();
    }

    /**
     * Returns the empty string when nothing was stored, so a choice that was never made compares
     * as "".
     */
    static String stored(String file) {
        return app().getSharedPreferences(file, 0).getString(file, "");
    }

    /** The screen that the main screen's menu item starts (the config load answering the overrides). */
    static <T extends Activity> T fromMenu(Class<T> type, int item, String... overrides) throws Exception {
        // The overrides are key/value pairs that the config load answers in place of the defaults,
        // for example "ndeshjemenu", "aktive".
        MainActivity main = MainActivityTest.start(true, overrides);
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if the menu item started a different screen than the expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the screen from the exact intent MainActivity started, so any extras it set carry
        // over.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void settingsShowAndStoreTheChoices() throws Exception {
        // The choices are stored before the menu is used, because the Settings screen reads them
        // when it is built.
        store("design_choose", "gridView");
        store("tibo_player", "xmtv");
        store("sport_player", "mxplayer");
        Settings settings = fromMenu(Settings.class, R.id.settingsapp, "ndeshjemenu", "aktive");
        assertTrue(((RadioButton) settings.findViewById(R.id.design_gridview)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.tibo_player_xmtv)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.sport_player_mx)).isChecked());
        // With ndeshjemenu answered as aktive, the sport player group and its label are both
        // visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sport_group).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.textView18).getVisibility());

        // Each radio click writes its preference right away, and the asserts below read the files
        // with no save step in between.
        settings.findViewById(R.id.design_listview).performClick();
        settings.findViewById(R.id.tibo_player_albtv).performClick();
        settings.findViewById(R.id.sport_player_xmtv).performClick();
        assertEquals("listView", stored("design_choose"));
        assertEquals("albtv", stored("tibo_player"));
        assertEquals("xmtv", stored("sport_player"));
    }

    @Test
    public void sportGroupHiddenUnlessTheSportMenuIsActive() throws Exception {
        // With ndeshjemenu answered as jo, the sport group and its label are GONE, which is
        // stricter than just invisible.
        Settings settings = fromMenu(Settings.class, R.id.settingsapp, "ndeshjemenu", "jo");
        assertEquals(View.GONE, settings.findViewById(R.id.sport_group).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.textView18).getVisibility());
    }

    @Test
    public void aboutPageItemsOpenTheirPages() throws Exception {
        AboutNewActivity about = fromMenu(AboutNewActivity.class, R.id.about);
        View root = about.getWindow().getDecorView();
        assertNotNull(withText(root, "Kanale24 Versioni: 1.0.8"));
        String[][] items = {
                {"Na Kontaktoni Per Gjithcka Me Email :)", Intent.ACTION_SENDTO, "mailto:"},
                {"Na Vlersoni Ne PlayStore Me 5 Yje ;)", Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.kanale24tv_v4"},
                {"Website Jone Official :)", Intent.ACTION_VIEW, "https://tvapp.example"},
                {"Na Beni Like/Follow Ne Facebook :)", Intent.ACTION_VIEW, "http://m.facebook.com/tvapp"},
                {"Na Beni Nje Follow Ne Instagram :)", Intent.ACTION_VIEW, "http://instagram.com/_u/tvapp"},
                {"Krijuar Nga Emri Mbiemri ( developer.example )", Intent.ACTION_VIEW, "https://developer.example"}};
        // Each row holds the text shown on the page, the expected intent action and the expected
        // data string.
        for (String[] item : items) {
            View view = withText(root, item[0]);
            // The text view itself may not be the clickable one, so the loop climbs the parents
            // until one has a click listener. This assumes some ancestor has a listener.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            // getNextStartedActivity removes the intent it returns, so each row is checked only
            // against the intent its own click started.
            Intent intent = shadowOf(about).getNextStartedActivity();
            // The row text is passed as the assertion message, so a failure names the item that
            // broke.
            assertEquals(item[0], item[1], intent.getAction());
            assertEquals(item[0], item[2], intent.getDataString());
        }
    }

    /** Taps the update screen's download button and idles until the screen ends the app (the exit's text) or
     *  shows a toast (null); the progress dialog shows meanwhile and is gone after. */
    static String download(AboutActivity screen) throws Exception {
        // Holds the exit message and stays null until the screen tries to exit.
        String[] exit = {null};
        // The manager allows every permission except exit. A System.exit call from the screen then
        // throws SecurityException out of the looper idle, instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        Dialog progress;
        // The toast count before the tap is the baseline; the loop stops as soon as one more toast
        // has been shown.
        int toasts = ShadowToast.shownToastCount();
        try {
            screen.findViewById(R.id.filloshkarkimin_buton).performClick();
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            // Runs at most 300 rounds with a 20 ms sleep each, about 6 s plus idle time. The loop
            // stops at the first exit or the first new toast.
            for (int i = 0; i < 300 && exit[0] == null && ShadowToast.shownToastCount() == toasts; i++) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (SecurityException e) {
                    exit[0] = e.getMessage();
                }
                // The sleep gives the download, which runs off the main thread, time to progress
                // between idles.
                Thread.sleep(20);
            }
        } finally {
            // The finally block removes the manager even when an assertion fails, so later tests
            // run without it.
            System.setSecurityManager(null);
        }
        // Whichever way the download ended, the progress dialog must already be dismissed.
        assertFalse(progress.isShowing());
        return exit[0];
    }

    @Test
    public void updateScreenDownloadsTheUpdateAndAsksToInstallIt() throws Exception {
        // A value of 1 makes the screen offer the download button rather than the button that
        // opens security settings.
        android.provider.Settings.Secure.putInt(app().getContentResolver(), "install_non_market_apps", 1);
        // a failed download says so and installs nothing
        Ui.loadConfig("UpdateURL", AppConfig.server + "missing/kanale24-update.apk");
        AboutActivity failed = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A null result means the screen did not exit and the loop ended on the error toast
        // instead.
        assertNull(download(failed));
        assertEquals("Dicka Ndodhi Gabim Provoni Serisht", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failed).getNextStartedActivity());

        // Ui.loadConfig clears its overrides after every load, so this call with no arguments
        // brings back the default UpdateURL.
        Ui.loadConfig();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.unknownsourcesbuton).getVisibility());
        // "exit 1" means the screen called System.exit(1) after starting the installer.
        assertEquals("exit 1", download(screen));
        // kept in the app's own folder
        File apk = new File(screen.getExternalFilesDir(null), "kanale24-update.apk");
        // The saved file must hold exactly the bytes the server returns for that path.
        assertArrayEquals("update apk /files/kanale24-update.apk".getBytes(), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the same file that was written to the app's external
        // files folder.
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void updateScreenWithoutUnknownSourcesOpensSecuritySettings() {
        // A value of 0 hides the download button and shows the unknown-sources text instead.
        android.provider.Settings.Secure.putInt(app().getContentResolver(), "install_non_market_apps", 0);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.filloshkarkimin_buton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unkonwnsourcestext).getVisibility());
        screen.findViewById(R.id.unknownsourcesbuton).performClick();
        // This screen is started for a result, so it is read with getNextStartedActivityForResult
        // and not getNextStartedActivity.
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
