/*
 * Home screen. On creation it sets up push notifications and analytics, shows at most one startup
 * dialog, calls IpRequests and StartupChecks, requests storage permission and runs PiracyChecker.
 * It then builds a tabbed pager and loads AppConfig.downPageUrl into a WebView with a Basic
 * Authorization header. Which startup dialog and which tab set appear depend on stored preference
 * strings compared with "aktive". Dialog buttons are wired to small listener classes that receive
 * this activity, and the back key opens a confirmation dialog instead of closing the screen.
 */
package com.app.kanale24;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.geniusforapp.fancydialog.FancyAlertDialog.Builder;
import com.geniusforapp.fancydialog.FancyAlertDialog.PanelGravity;
import com.geniusforapp.fancydialog.FancyAlertDialog.TextGravity;
import com.crashlytics.android.answers.Answers;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.PiracyCheckerUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gun0912.tedpermission.TedPermission;
import com.kanale24tv_v4.R;
import com.onesignal.OSPermissionObserver;
import com.onesignal.OSPermissionStateChanges;
import com.onesignal.OneSignal;
import com.valvarex.multi.filma.category.FilmaListFragment;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements OSPermissionObserver {
    private WebView webView;
    FlurryAgentListener flurryListener;

    private TabLayout tabLayoutDefault;
    private ViewPager viewPagerDefault;
    /**
     * Icons in tab order for setupDefaultPager; the length must equal the three fragments added
     * there, or setDefaultTabIcons will not line up.
     */
    private int[] tabIconsDefault = {io.vov.vitamio.R.drawable.ic_launcher, R.drawable.filmashq, R.drawable.filmakategori};

    private TabLayout tabLayoutSport;
    private ViewPager viewPagerSport;
    /**
     * Icons in tab order for setupSportPager's four fragments, with the sport icon first because
     * the sport tab comes first.
     */
    private int[] tabIconsSport = {R.drawable.livesport, io.vov.vitamio.R.drawable.ic_launcher, R.drawable.filmashq, R.drawable.filmakategori};

    private FirebaseAnalytics firebaseAnalytics;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Notifications that arrive while the app is in focus are shown as system notifications,
        // and this activity registers as the permission observer so that onOSPermissionChanged
        // receives later changes.
        OneSignal.Builder builder = OneSignal.a((Context) this);
        builder.a(true);
        builder.b(false);
        builder.a(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a();
        OneSignal.a((OSPermissionObserver) this);


        // Fabric runs only the Answers kit. Flurry captures uncaught exceptions, is passed 10 ms
        // as its session-continue time, and starts with the given key.
        Fabric.Builder fabricBuilder = new Fabric.Builder(this);
        fabricBuilder.kits(new Kit[]{new Answers()});
        fabricBuilder.debuggable(false);
        Fabric.with(fabricBuilder.build());
        FlurryAgent.Builder flurryBuilder = new FlurryAgent.Builder();
        flurryBuilder.withLogEnabled(false);
        flurryBuilder.withListener(flurryListener);
        flurryBuilder.withCaptureUncaughtExceptions(true);
        flurryBuilder.withContinueSessionMillis(10L);
        flurryBuilder.build(this, "YOUR_API_KEY");

        // The same event name goes to Flurry and to Firebase, the Firebase copy carrying one
        // string parameter.
        FlurryAgent.logEvent("Hapet_Kanale24");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("Hapur_App", "Hapur_Kanale24");
        firebaseAnalytics.logEvent("Hapet_Kanale24", bundle);

        // Startup switches and dialog texts all come from stored preference strings. The dialog
        // chain lowercases them before comparing with "aktive", while the sport menu and ad popup
        // checks below compare exactly, so "Aktive" enables a dialog but not those.
        core.storage.prefs.Preferences preferences = new core.storage.prefs.Preferences(this);
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        final String njoftimebox = preferences.getString("njoftimebox");
        final String urlnjoftimebox = preferences.getString("urlnjoftimebox");
        final String updatebox = preferences.getString("updatebox");
        final String tipsbox = preferences.getString("tipsbox");

        final String title = preferences.getString("title");
        final String subtitle = preferences.getString("subtitle");
        final String body = preferences.getString("body");
        final String urlopen = preferences.getString("urlopen");

        final String butonnegativtxt = preferences.getString("butonnegativtxt");
        final String butonpositivtxt = preferences.getString("butonpositivtxt");

        try {
            // Older installed versions must be removed before anything else is shown
            PackageManager packageManager = this.getPackageManager();
            boolean isApp = isPackageInstalled("com.kanale24tv", packageManager);
            boolean isApp2 = isPackageInstalled("com.kanale24tv_v2", packageManager);
            boolean isApp3 = isPackageInstalled("com.kanale24tv_v3", packageManager);

            // The order decides which single dialog opens: an old installed package wins over
            // every preference dialog, then njoftim, update, urlnjoftime and tips in that order.
            // Example: updatebox "Aktive" and tipsbox "aktive" together show only the update
            // dialog.
            if (isApp) {

                showOldVersionDialog("com.kanale24tv");

            } else if (isApp2) {

                showOldVersionDialog("com.kanale24tv_v2");

            } else if (isApp3) {

                showOldVersionDialog("com.kanale24tv_v3");

            } else if (njoftimebox.toLowerCase().equals("aktive")) {

                showUpdateDialog(this, title, subtitle, body, butonpositivtxt, butonnegativtxt, urlopen, "njoftim");

            } else if (updatebox.toLowerCase().equals("aktive")) {

                showUpdateDialog(this, title, subtitle, body, butonpositivtxt, butonnegativtxt, urlopen, "update");

            } else if (urlnjoftimebox.toLowerCase().equals("aktive")) {

                showUpdateDialog(this, title, subtitle, body, butonpositivtxt, butonnegativtxt, urlopen, "urlnjoftime");

            } else if (tipsbox.toLowerCase().equals("aktive")) {

                showUpdateDialog(this, title, subtitle, body, butonpositivtxt, butonnegativtxt, urlopen, "tips");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        IpRequests.fetchIpInfo(this);


        StartupChecks.showAdBlockWarningIfNotBlocked(this);


        // The boolean result is ignored. On API 23+ a missing grant starts the TedPermission flow,
        // and onCreate keeps going without waiting for its answer.
        requestStoragePermission();

        f.c.a.d_2 obfuscator = new f.c.a.d_2(b.k.d_2.r);
        String decryptedLicenseKey = obfuscator.b(b.k.d_2.t);
        Log.e("ENCRYPTED: ", " RELSIG: " + obfuscator.a("PU9gJ/igYFHSAtcMVZlXcgHSQAY="));
        // PiracyChecker gets the key derived just above and reports through PiracyAlertCallback,
        // which holds this activity; b() starts the check.
        new PiracyChecker(this)
                .a(decryptedLicenseKey)
                .a()
                .a(new PiracyAlertCallback(this))
                .b();
        Log.e("SIGNATURE", PiracyCheckerUtils.a(this));

        // The layout must be set before any findViewById below. The toolbar then becomes the
        // action bar that onCreateOptionsMenu fills.
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Kanale24 v4 - Shiko Shqip Tv");
        setSupportActionBar(toolbar);
        final String activeOrdisablendeshjeMenu = preferences.getString("ndeshjemenu");
        // Only the exact value "aktive" adds the sport tab. Both branches use the same pager and
        // tab views from the layout, so exactly one setup runs and only one pair of fields gets
        // set.
        if (activeOrdisablendeshjeMenu.equals("aktive")) {


            viewPagerSport = findViewById(R.id.pager);
            setupSportPager(viewPagerSport);

            tabLayoutSport = findViewById(R.id.tabs);
            tabLayoutSport.setupWithViewPager(viewPagerSport);

            setSportTabIcons();
        } else {

            viewPagerDefault = findViewById(R.id.pager);
            setupDefaultPager(viewPagerDefault);

            tabLayoutDefault = findViewById(R.id.tabs);
            tabLayoutDefault.setupWithViewPager(viewPagerDefault);

            setDefaultTabIcons();
        }

        webView = findViewById(R.id.downWebView);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        String url = app.config.AppConfig.downPageUrl;
        Map<String, String> headersMap = new HashMap<>(2);
        headersMap.put("Pragma", "no-cache");
        headersMap.put("Cache-Control", "no-cache");

        String username = app.config.AppConfig.authUser;
        String password = app.config.AppConfig.authPassword;
        // Builds the Basic credential as "user:password" in the platform charset, Base64-encoded
        // without line breaks so the header stays on one line. Example: user "a" and password "b"
        // give "a:b", then "YTpi", then "Basic YTpi".
        String preAuthKey = String.format("%s:%s", username, password);
        String authKey = Base64.encodeToString(preAuthKey.getBytes(), Base64.NO_WRAP);
        String authValue = "Basic " + authKey;

        headersMap.put("Authorization", authValue);

        webView.loadUrl(url, headersMap);

        // The load above has already been requested by this point. Without an active connected
        // network the WebView is only removed from layout with GONE.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            Log.e("Internet", "Interneti Aktiv");
        } else {
            Log.e("Internet", "Interneti Jo Aktiv");
            webView.setVisibility(View.GONE);
        }

        final String isadspopenenabled = preferences.getString("isadspopenabled");
        // The ad popup is shown only for the exact value "aktive".
        if (isadspopenenabled.equals("aktive")) MainAdPopupHelper.showAdPopup(this);
    }

    /**
     * Tab positions follow the fragment order of setupSportPager: live matches, Kanale24, Filma,
     * then the ChannelListFragment tab. getTabAt returns null for a missing position, so the pager
     * must hold exactly four fragments.
     */
    private void setSportTabIcons() {
        tabLayoutSport.getTabAt(0).setIcon(tabIconsSport[0]);
        tabLayoutSport.getTabAt(1).setIcon(tabIconsSport[1]);
        tabLayoutSport.getTabAt(2).setIcon(tabIconsSport[2]);
        tabLayoutSport.getTabAt(3).setIcon(tabIconsSport[3]);
    }

    /**
     * Fragments are added in display order, and each title becomes its tab label through
     * getPageTitle.
     */
    private void setupSportPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new com.valvarex.multi.sport.CategoryFragment(), "Ndeshje Live");
        adapter.addFragment(new com.valvarex.multi.tiboiptv.CategoryFragment(), "Kanale24");
        adapter.addFragment(new FilmaListFragment(), "Filma");
        adapter.addFragment(new ChannelListFragment(), "Adult");

        viewPager.setAdapter(adapter);
    }

    /**
     * Sets three icons in order, which matches the three fragments that setupDefaultPager adds.
     */
    private void setDefaultTabIcons() {
        tabLayoutDefault.getTabAt(0).setIcon(tabIconsDefault[0]);
        tabLayoutDefault.getTabAt(1).setIcon(tabIconsDefault[1]);
        tabLayoutDefault.getTabAt(2).setIcon(tabIconsDefault[2]);
    }

    private void setupDefaultPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new com.valvarex.multi.tiboiptv.CategoryFragment(), "Kanale24");
        adapter.addFragment(new FilmaListFragment(), "Filma");
        adapter.addFragment(new ChannelListFragment(), "Adult");

        viewPager.setAdapter(adapter);
    }

    /**
     * Builds one dialog whose buttons depend on check. "update" gets a dismiss button and a
     * URL-opening button and cannot be cancelled. "njoftim" and "tips" get one dismissing button.
     * "urlnjoftime" gets a dismiss button plus a URL opener. Any other value gives a dialog with
     * text only. context is used only for the Preferences object.
     */
    public void showUpdateDialog(Context context, String title, String subtitle, String body, String positiveButtonTxt, String negativeButtonTxt, String url, String check) {
        final Builder builder = new Builder(this);

        core.storage.prefs.Preferences settings = new core.storage.prefs.Preferences(context);
        builder.setTextTitle(title);
        builder.setTextSubTitle(subtitle);
        builder.setBody(body);
        builder.setTitleColor(R.color.m_tab_clr);
        if (check.equals("update")) {
            builder.setNegativeButtonText(negativeButtonTxt);
            builder.setNegativeColor(R.color.black);
            builder.setOnNegativeClicked(new UpdateDismissListener(this));
            builder.setNegativeButtonText(negativeButtonTxt);
            builder.setPositiveButtonText(positiveButtonTxt);
            builder.setPositiveColor(R.color.m_tab_clr);
            builder.setOnPositiveClicked(new UpdateOpenUrlListener(this, url));
        } else if (check.equals("njoftim")) {
            // Single-button notices use negativeButtonTxt as the positive label, so the stored
            // negative text is what the user sees.
            builder.setPositiveButtonText(negativeButtonTxt);
            builder.setPositiveColor(R.color.m_tab_clr);
            builder.setOnPositiveClicked(new PositiveDismissListener(this));
        } else if (check.equals("tips")) {
            builder.setPositiveButtonText(negativeButtonTxt);
            builder.setPositiveColor(R.color.m_tab_clr);
            builder.setOnPositiveClicked(new DismissOnPositiveListener(this));
        } else if (check.equals("urlnjoftime")) {
            builder.setNegativeButtonText(negativeButtonTxt);
            builder.setNegativeColor(R.color.black);
            builder.setOnNegativeClicked(new NegativeDismissListener(this));
            builder.setPositiveButtonText(positiveButtonTxt);
            builder.setPositiveColor(R.color.m_tab_clr);
            builder.setOnPositiveClicked(new OpenUrlListener(this, url));
        }
        builder.setButtonsGravity(PanelGravity.RIGHT);
        builder.setTitleGravity(TextGravity.CENTER);
        builder.setSubtitleGravity(TextGravity.CENTER);
        builder.setBodyGravity(TextGravity.LEFT);
        // Only the update dialog is non-cancelable: back and outside taps cannot close it, so the
        // user must press one of its buttons.
        if (check.equals("update")) {

            builder.setCancelable(false);
        } else {

            builder.setCancelable(true);
        }
        builder.build();
        builder.show();
    }


    @Override
    public void onOSPermissionChanged(OSPermissionStateChanges stateChanges) {

        // The warning dialog appears only when b().h() holds and a().h() does not; every change is
        // logged afterward either way.
        if (stateChanges.b().h()) {
            if (!stateChanges.a().h()) {


                new MaterialStyledDialog.Builder(this)
                        .a("Njoftimet Jane Caktivizuar!")
                        .b("Njoftimet Jane Caktivizuar Nga Ju\n\nJu Lutem Aktivizojini Ato Pasi Ne Do Tju Informojme Per Gjera Te Rendesishme Ne App Si Psh: Ndeshjet Live Te Momentit, Per Kanalet, Shtimin Ose Heqjen e Kanaleve, Si Dhe Per Cdo Gje Qe Ka Lidhje Me App-ne :) \n\nPrandaj Ju Lutem Aktivizojeni Ate Perseri :)")
                        .a(Style.HEADER_WITH_TITLE)
                        .b(true)
                        .a(true)
                        .c(true)
                        .c("Faleminderit")
                        .a(new NoOpMainCallback(this))
                        .a()
                        .show();
            }
        }

        Log.i("Debug", "onOSPermissionChanged: " + stateChanges);
    }

    /**
     * Returns true only on API 23+ when storage write access is already granted. Below API 23 it
     * returns false even though such permissions are granted at install, so false does not mean
     * denied.
     */
    public boolean requestStoragePermission() {

        PermissionListener permissionlistener = new PermissionListener(this);

        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is granted");
                return true;
            }
            {

                // Reached whenever the grant check did not return. TedPermission asks for the
                // permission and reports to PermissionListener, not through this method's return
                // value.
                Log.v("Permission", "Permission is revoked");
                TedPermission builder = new TedPermission(this);
                builder.setPermissionListener(permissionlistener);
                builder.setDeniedCloseButtonText("Mbylle");
                builder.setGotoSettingButton(true);
                builder.setGotoSettingButtonText("Lejo Manualisht");
                builder.setRationaleConfirmText("Garanto Lejen");
                builder.setRationaleMessage("Ju Lutem Lejoni Akses Kanale24 Që Të Mund Të Shfaqen Logot e Kanaleve/Kategorive");
                builder.setDeniedMessage("Ju Nuk e Garantuat Lejen\n\nJu Lutem Garantojeni Atë Pasi Shërben Vetëm Për Të Shfaqur Iconat e Kanaleve/Kategorive Dhe Për Asgje Tjetër\n\nHapeni Dhe Mbylleni Kanale24 Që Të Dali Tabela Sërisht Ose Garnatojeni Atë Manualishtë Duke Prekur Butonin Më Poshtë");
                builder.setPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                builder.check();
                return false;
            }

        } else {

            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read. An empty array, which Android delivers when a request is
        // interrupted, is skipped by the length check.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Permission", "Permission: " + permissions[0] + "was " + grantResults[0]);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both items open a new activity and return true to consume the click; any other item
        // falls through to the default handling.
        if (id == R.id.about) {
            startActivity(new Intent(MainActivity.this, AboutNewActivity.class));
            return true;
        } else if (id == R.id.settingsapp) {
            startActivity(new Intent(MainActivity.this, Settings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog cannot be cancelled and has only a positive button, so UninstallConfirmListener,
     * which receives check2, is the only way onward.
     */
    private void showOldVersionDialog(final String check2) {
        final Builder builder = new Builder(this);


        builder.setTextTitle("Kujdes!");
        builder.setTextSubTitle("Per Te Hapur Kanale24 Tv Ju Lutem Fshini Versionin e Kaluar :)");
        builder.setPositiveButtonText("Fshije :)");
        builder.setPositiveColor(R.color.m_tab_clr);
        builder.setOnPositiveClicked(new UninstallConfirmListener(this, check2));
        builder.setTitleGravity(TextGravity.CENTER);
        builder.setSubtitleGravity(TextGravity.CENTER);
        builder.setBodyGravity(TextGravity.CENTER);

        builder.setCancelable(false);
        builder.build();
        builder.show();
    }

    /**
     * Uses getPackageInfo as an existence test: NameNotFoundException means the package is absent,
     * and flags 0 asks for no extra package details.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity never closes here directly;
        // CancelDialogListener and ExitPositiveListener handle the two choices. Other keys fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            final Builder builder = new Builder(MainActivity.this);
            builder.setTextTitle("Kujdes!");
            builder.setBody("Jeni I/e Sigurt Qe Doni Te Hiqni App-ne?");
            builder.setNegativeColor(R.color.kurzgjidhetkanal);
            builder.setNegativeButtonText("Jo Tani");
            builder.setOnNegativeClicked(new CancelDialogListener(this));
            builder.setPositiveButtonText("Po");
            builder.setPositiveColor(R.color.m_tab_clr);
            builder.setOnPositiveClicked(new ExitPositiveListener(this));
            builder.setTitleGravity(TextGravity.CENTER);
            builder.setSubtitleGravity(TextGravity.CENTER);
            builder.setBodyGravity(TextGravity.RIGHT);
            builder.setCancelable(true);
            builder.build();
            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two parallel lists are kept in step by addFragment, so position i maps to fragments[i] and
     * titles[i]. FragmentPagerAdapter calls getItem only when no fragment is attached for that
     * position, and the instances built up front are returned as they are.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
