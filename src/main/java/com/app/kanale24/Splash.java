/*
 * Runs the launch screen, which picks one of three start-up paths from stored preferences. On the
 * very first run it opens the intro and stores the default design. On the first run of the
 * versioned preference set it either opens passw_screen_open or runs the installed-package scan.
 * On later runs it either shows a non-cancelable message dialog built from stored strings or runs
 * the same scan. The scan shows a blocking dialog for the first listed package found and hands
 * over to StartupChecks.loadAppData only when none is installed. Whatever path is taken, a random
 * tip is shown.
 */
package com.app.kanale24;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

import com.app.kanale24.appintro.IntroActivity;
import com.kanale24tv_v4.R;

import java.util.Random;

import app.config.AppConfig;
import lib.dialog.fancy.InfoDialog;
import lib.dialog.fancy.InfoDialog.TextGravity;
import core.storage.prefs.Preferences;

public class Splash extends AppCompatActivity {

    /**
     * Shared by all instances and seeded once, so successive launches draw independent tips.
     */
    private final static Random random = new Random();
    private TextView tipstextview;
    SharedPreferences prefs = null;
    SharedPreferences versionPreferences = null;

    @Override
    protected void onCreate(Bundle b) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(b);
        setContentView(R.layout.splash);

        Preferences pref = new Preferences(Splash.this);
        StartupChecks.checkServerStatus(this);
        SharedPreferences pref1 = getSharedPreferences("design_choose", 0);
        SharedPreferences.Editor editor = pref1.edit();

        // Holds only the "firstrun" flag for the intro; it is separate from versionPreferences so
        // each can be cleared on its own.
        prefs = getSharedPreferences("com.kanale24", MODE_PRIVATE);
        versionPreferences = getSharedPreferences("com.kanale24_kodi_v.1.0.8", MODE_PRIVATE);

        // A missing key defaults to true, so a fresh install or cleared data counts as the first
        // run.
        if (prefs.getBoolean("firstrun", true)) {

            Intent started = new Intent(Splash.this, IntroActivity.class);
            startActivity(started);
            // Cleared right after the intro starts, so the next launch falls through to the later
            // branches; apply() writes in the background.
            prefs.edit().putBoolean("firstrun", false).apply();

            // Seeds the default design value on first run, and commit() writes it before onCreate
            // continues.
            editor.putString("design_choose", "gridView");
            editor.commit();

        } else if (versionPreferences.getBoolean("firstrun", true)) {

            // Only the exact string "yes" opens passw_screen_open; any other stored value goes to
            // the package scan.
            if (pref.getString("open_isneeded").equals("yes")) {
                Intent first_process = new Intent(Splash.this, passw_screen_open.class);
                startActivity(first_process);
            } else {
                // warn if any of these packages is installed, otherwise load the app
                checkInstalledApps("app.greyshirts.sslcapture", "com.dans.apps.webd", "com.evbadroid.proxymon", "org.sandroproxy", "app.greyshirts.sslcapturess", "com.minhui.networkcapture", "com.minhui.networkcapture.pro", "com.evbadroid.proxymon", "app.greyshirts.sslcapturess");
            }
        } else {

            // Only the exact value "no" shows the dialog, and all of its text comes from stored
            // strings under the same key prefix.
            if (pref.getString("pastebin_isserveronline").equals("no")) {
                InfoDialog.Builder builder = new InfoDialog.Builder(this);
                builder.setTitleText(pref.getString("pastebin_dialog_titulli"));
                builder.setSubtitleText(pref.getString("pastebin_dialog_subtitle"));
                builder.setBodyText(pref.getString("pastebin_dialog_body"));
                builder.setButtonText(pref.getString("pastebin_dialog_button"));
                builder.setButtonColor(R.color.m_tab_clr);
                builder.setOnButtonClicked(new ProxyAppsDialogListener(this));
                builder.setTitleGravity(TextGravity.CENTER);
                builder.setSubtitleGravity(TextGravity.CENTER);
                builder.setBodyGravity(TextGravity.CENTER);
                // A non-cancelable dialog can't be dismissed with back or an outside tap, so
                // ProxyAppsDialogListener on the button decides what happens next.
                builder.setCancelable(false);
                builder.build();
                builder.show();
            } else {
                // warn if any of these packages is installed, otherwise load the app
                checkInstalledApps("app.greyshirts.sslcapture", "com.dans.apps.webd", "com.evbadroid.proxymon", "org.sandroproxy", "app.greyshirts.sslcapturess", "com.minhui.networkcapture", "com.minhui.networkcapture.pro", "com.evbadroid.proxymon", "app.greyshirts.sslcapturess");
            }

        }
        tipstextview = (TextView) findViewById(R.id.tipstextview);

        // nextInt(length) returns 0 to length-1; with 5 tips rnd is 0 to 4, and an empty array
        // makes nextInt throw IllegalArgumentException.
        int rnd = random.nextInt(AppConfig.tips.length);
        String strName = AppConfig.tips[rnd];
        tipstextview.setText("TIP: " + strName);
    }


    /**
     * Probes all nine names first, then the else-if chain picks the earliest installed one in
     * argument order. At most one dialog appears: if pckg3 and pckg6 are both installed, only
     * pckg3 is named. loadAppData runs only when every probe is false.
     */
    public void checkInstalledApps(String pckg1, String pckg2, String pckg3, String pckg4, String pckg5, String pckg6, String pckg7, String pckg8, String pckg9) {

        PackageManager pm = getPackageManager();

        boolean pp1 = isInstalled(pckg1, pm);
        boolean pp2 = isInstalled(pckg2, pm);
        boolean pp3 = isInstalled(pckg3, pm);
        boolean pp4 = isInstalled(pckg4, pm);
        boolean pp5 = isInstalled(pckg5, pm);
        boolean pp6 = isInstalled(pckg6, pm);
        boolean pp7 = isInstalled(pckg7, pm);
        boolean pp8 = isInstalled(pckg8, pm);
        boolean pp9 = isInstalled(pckg9, pm);


        if (pp1 == true) {
            showUnauthorizedAppDialog(pckg1);
        } else if (pp2 == true) {
            showUnauthorizedAppDialog(pckg2);
        } else if (pp3 == true) {
            showUnauthorizedAppDialog(pckg3);
        } else if (pp4 == true) {
            showUnauthorizedAppDialog(pckg4);
        } else if (pp5 == true) {
            showUnauthorizedAppDialog(pckg5);
        } else if (pp6 == true) {
            showUnauthorizedAppDialog(pckg6);
        } else if (pp7 == true) {
            showUnauthorizedAppDialog(pckg7);
        } else if (pp8 == true) {
            showUnauthorizedAppDialog(pckg8);
        } else if (pp9 == true) {
            showUnauthorizedAppDialog(pckg9);
        } else { // IF NO APP FOUND -> LOAD APP
            StartupChecks.loadAppData(this);
        }

    }

    /**
     * Shows a non-cancelable dialog naming the package, so the button is the only way out;
     * UninstallClickListener receives the same package name.
     */
    private void showUnauthorizedAppDialog(String pcknam) {
        InfoDialog.Builder builder = new InfoDialog.Builder(this);
        builder.setTitleText("Kujdes!");
        builder.setSubtitleText("Ju Keni Te Instaluar Nje Program Jo Te Lejueshem \n\nJu Lutem Cinstaloni Programin Me Kete Package Name: " + pcknam);
        builder.setButtonText("Mbylle Dhe Fshije :)");
        builder.setButtonColor(R.color.m_tab_clr);
        builder.setOnButtonClicked(new UninstallClickListener(this, pcknam));
        builder.setTitleGravity(TextGravity.CENTER);
        builder.setSubtitleGravity(TextGravity.CENTER);
        builder.setBodyGravity(TextGravity.CENTER);
        builder.setCancelable(false);
        // build() is called before show(), matching the order used for the other InfoDialog in
        // onCreate.
        builder.build();
        builder.show();
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false; flag 0 asks for no extra package details.
     */
    private boolean isInstalled(String pckgname, PackageManager pm) {
        try {
            pm.getPackageInfo(pckgname, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
