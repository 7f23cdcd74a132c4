/*
 * Shows the channels of the category named in AppConfig, fetching them as JSON with
 * ChannelListTask and binding them to a list or a grid, depending on the "design_choose"
 * preference. onCreate logs analytics events and loads a banner and an interstitial ad. It also
 * loads the category page into a WebView with basic-auth headers, blocks any link navigation from
 * that page, and, depending on AppConfig.appActive, shows a notice dialog or launches or offers to
 * install another app. The channel fetch runs in onCreate and again in every onResume, including
 * the first one, which follows onCreate directly. An empty response is retried once on
 * AppConfig.alternateBaseUrl before an error dialog appears. The two token loaders fetch text from
 * stored URLs through their download tasks and both write it into the shared token field.
 */
package com.valvarex.multi.tiboiptv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.kanale24.FacebookLikeClickListener;
import com.app.kanale24.CategoryItemActivity;
import com.app.kanale24.AdPopupHelper;
import com.app.kanale24.IpRequests;
import com.app.kanale24.Settings;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;
import core.ui.adapter.ChannelAdapter;
import core.data.model.channel.Channel;
import app.config.AppConfig;
import core.dialog.notice.NoticeDialog;
import core.storage.prefs.Preferences;

import es.dmoral.toasty.Toasty;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItemActivityTibo extends AppCompatActivity {
    /**
     * Serves as both the SharedPreferences file name and the key inside it. A stored value of
     * "listView" or "gridView" picks the view; any other or missing value leaves both views
     * without an adapter or click listeners.
     */
    final String prefsName = "design_choose";
    ProgressBar progressBar;
    ListView listView;
    GridView gridView;
    /**
     * Shared with the adapter. Each ChannelListTask result clears and refills it in place.
     */
    List<Channel> channelList;
    ChannelAdapter adapter;
    Channel channel;
    InterstitialAd interstitialAd;
    private AdView adView;
    private FirebaseAnalytics analytics;
    private ImageView searchButton,facebookButton;
    String secondToken;
    /**
     * Holds the text last returned by loadGeekTvToken or loadAlbaniaTvToken. Both write this
     * field, so whichever ran later wins.
     */
    String token;
    String playUrl;

    DialogHelper dialogHelper = new DialogHelper();

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // AppConfig.categoryName also labels the analytics events below, so the toolbar and the
        // events name the same category.
        toolbar.setTitle(AppConfig.categoryName);
        setSupportActionBar(toolbar);
        // The Up arrow shown here is handled in onOptionsItemSelected, which forwards it to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The same "Kategoria: <name> Server Tibo" label goes to Firebase, Flurry and Answers, so
        // events from the three services can be matched.
        bundle.putString("Kategorite","Kategoria: "+AppConfig.categoryName + " Server Tibo");
        analytics.logEvent("Kategorite",bundle);
        FlurryAgent.b();
        FlurryAgent.logEvent("Kategoria: "+AppConfig.categoryName + " Server Tibo");

        CustomEvent event = new CustomEvent("Kategoria: "+AppConfig.categoryName + " Server Tibo");
        Answers.getInstance().logCustom(event);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        listView = (ListView) findViewById(R.id.lsv_latest);
        gridView = (GridView) findViewById(R.id.lsv_latest_grid);
        listView.setSelector(R.drawable.list_selector);
        gridView.setSelector(R.drawable.list_selector);


        channelList = new ArrayList<Channel>();

        Preferences settings = new Preferences(CategoryItemActivityTibo.this);
        //check user agent here
        if (settings.getString("useragentgjeneruar").isEmpty()) {
            IpRequests.fetchUserAgent(this);
        }

        Settings.checkTiboPlayerRetry(this);


        //Load show ads
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner's ad unit ID comes from the stored "bannerads" setting, not from a constant.
        adView.setAdUnitId(settings.getString("bannerads"));
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.adskategori);
        layout.addView(adView);
        // addView must come first: it gives the AdView default RelativeLayout.LayoutParams, which
        // this cast relies on before the bottom-alignment rule is added.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        adView.setAdListener(new HideLayoutAdListener(this, layout));
        AdRequest.Builder builder = new AdRequest.Builder();
        // Targeting keywords for the banner request. The interstitial request further down repeats
        // the same list.
        builder.addKeyword("mesothelioma lawyer directory");
        builder.addKeyword("lawyer");
        builder.addKeyword("host");
        builder.addKeyword("sport");
        builder.addKeyword("premium channels");
        builder.addKeyword("Hosting");
        builder.addKeyword("Claim");
        builder.addKeyword("Trading");
        builder.addKeyword("security");
        builder.addKeyword("bitcoin");
        builder.addKeyword("cryptocurrency");
        builder.addKeyword("car");
        builder.addKeyword("gas");
        builder.addKeyword("electricity");
        builder.addKeyword("mortage");
        builder.addKeyword("loans");
        builder.addKeyword("donate");
        builder.addKeyword("credit");
        builder.addKeyword("conference");
        builder.addKeyword("degree");
        builder.addKeyword("Attorney");
        builder.addKeyword("software");
        builder.addKeyword("rehab");
        builder.addKeyword("transfer");
        builder.addKeyword("classes");
        builder.addKeyword("cord blood");
        builder.addKeyword("recovery");
        builder.addKeyword("seo");
        builder.addKeyword("marketing");
        builder.b(false);
        builder.a(false);
        final AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        searchButton = (ImageView)findViewById(R.id.kerkoicon);
        searchButton.setOnClickListener(new SearchClickListener(this));
        facebookButton = (ImageView)findViewById(R.id.fblikebutton);
        facebookButton.setOnClickListener(new FacebookLikeClickListener(this));

        webView = (WebView) findViewById(R.id.catbrowser);
        // App cache is off, and the no-cache headers below are sent, so the category page is
        // requested fresh each time. JavaScript is enabled for that page.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client returns true for every link, so the page cannot navigate away from itself.
        webView.setWebViewClient(new NoNavigationWebViewClient());


        //Load the category page with basic authentication
        String url = AppConfig.categoryUrl;
        Map<String,String> headers = new HashMap<String,String>(2);
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        // Credentials are "user:password" from AppConfig, Base64-encoded with NO_WRAP so no
        // newline ends up inside the header. For example, "a" and "b" give "a:b", which becomes
        // "Basic YTpi".
        String basicAuth = "Basic " + Base64.encodeToString(String.format("%s:%s", AppConfig.authUser, AppConfig.authPassword).getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", basicAuth);

        webView.loadUrl(url,headers);

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no connection at all.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            Log.e("Internet", "Interneti Aktiv");
        } else   {
            Log.e("Internet", "Interneti Jo Aktiv");
            // This check only affects the WebView: offline it is hidden with GONE, although
            // loadUrl has already been called.
            webView.setVisibility(View.GONE);
        }

        if (NetworkUtils.isConnected(CategoryItemActivityTibo.this)) {
            // The URL is baseUrl, categoryPath and categoryId joined as they are, with no
            // separator added.
            new ChannelListTask().execute(AppConfig.baseUrl + AppConfig.categoryPath + AppConfig.categoryId);
        }

        //show the ad popup when enabled
        if(AppConfig.categoryHasAds.equals("1"))
        {
            AdPopupHelper.showAdDialog(CategoryItemActivityTibo.this);
        }

        // Used only by the toast shown before launching the other app.
        final int duration = Toast.LENGTH_SHORT;

        //mode should be notice
        if(AppConfig.appActive.toLowerCase().equals("njoftim"))
        {
            NoticeDialog.Builder builder2;
            builder2 = new NoticeDialog.Builder(CategoryItemActivityTibo.this);
            builder2.setTitle(AppConfig.appTitle);
            builder2.setMessage(AppConfig.appMessage);
            builder2.setNegativeColor(R.color.kurzgjidhetkanal);
            // In notice mode the negative button is labelled with AppConfig.appPackage.
            builder2.setNegativeText(AppConfig.appPackage);
            builder2.onNegative(new DismissDialogListener(this));

            // The positive color is set even when no positive button is added below.
            builder2.setPositiveColor(R.color.m_tab_clr);
            builder2.setCancelable(true);
            // An empty appLink leaves the notice with only its negative button. A non-empty one
            // adds an "Hape" button handled by OpenUrlDialogListener.
            if(AppConfig.appLink.isEmpty())
            {
                Log.e("APPJA","Eshte Bosh Sben Gje");
            }
            else
            {
                //button Hape
                builder2.setPositiveText("Hape");
                builder2.onPositive(new OpenUrlDialogListener(this));
            }

            //set text gravity
            builder2.setTitleGravity(NoticeDialog.TextGravity.CENTER);
            builder2.setMessageGravity(NoticeDialog.TextGravity.CENTER);
            builder2.setButtonGravity(NoticeDialog.TextGravity.RIGHT);
            // The builder is built before show is called on it.
            builder2.build();
            builder2.show();
        }
        else if(AppConfig.appActive.toLowerCase().equals("yes")) {
            //check if an app is installed at all
            if(isAppInstalled(AppConfig.appPackage,CategoryItemActivityTibo.this)){
                //Launch the installed app
                Intent i = CategoryItemActivityTibo.this.getPackageManager()
                        .getLaunchIntentForPackage(AppConfig.appPackage);
                // getLaunchIntentForPackage returns null for a package with no launcher activity.
                // In that case nothing happens and this activity stays open.
                if (i != null) {


                    Toasty.info(CategoryItemActivityTibo.this, "App-ja Po Hapet...", duration).show();
                    // NEW_TASK starts the other app in its own task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CategoryItemActivityTibo.this.startActivity(i);
                    // After handing over to the other app, this activity finishes and
                    // System.exit(0) ends the process.
                    finish();
                    System.exit(0);
                }


            } else {
                //create a dialog window
                NoticeDialog.Builder dialogBuilder;
                dialogBuilder = new NoticeDialog.Builder(CategoryItemActivityTibo.this);

                dialogBuilder.setTitle(AppConfig.appTitle);
                dialogBuilder.setMessage(AppConfig.appMessage);
                dialogBuilder.setNegativeColor(R.color.kurzgjidhetkanal);
                dialogBuilder.setNegativeText("Mbylle");
                dialogBuilder.onNegative(new DismissDialogListener(this));

                dialogBuilder.setPositiveText("Instalo!");
                dialogBuilder.setPositiveColor(R.color.m_tab_clr);
                // Not cancelable, so back presses and outside touches do not close the dialog;
                // only its two buttons do. Closing also triggers DismissInstallListener through
                // onDismiss.
                dialogBuilder.setCancelable(false);
                dialogBuilder.onPositive(new InstallClickListener(this));
                dialogBuilder.onDismiss(new DismissInstallListener(this));
                //set text gravity
                dialogBuilder.setTitleGravity(NoticeDialog.TextGravity.CENTER);
                dialogBuilder.setMessageGravity(NoticeDialog.TextGravity.CENTER);
                dialogBuilder.setButtonGravity(NoticeDialog.TextGravity.RIGHT);
                dialogBuilder.build();
                dialogBuilder.show();

            }
        }

        interstitialAd = new InterstitialAd(this);
        // The interstitial's unit ID is read from the stored key "interstital", spelled as stored.
        interstitialAd.setAdUnitId(settings.getString("interstital"));


        AdRequest.Builder builder2 = new AdRequest.Builder();

        builder2.addKeyword("mesothelioma lawyer directory");
        builder2.addKeyword("lawyer");
        builder2.addKeyword("host");
        builder2.addKeyword("sport");
        builder2.addKeyword("premium channels");
        builder2.addKeyword("Hosting");
        builder2.addKeyword("Claim");
        builder2.addKeyword("Trading");
        builder2.addKeyword("security");
        builder2.addKeyword("bitcoin");
        builder2.addKeyword("cryptocurrency");
        builder2.addKeyword("car");
        builder2.addKeyword("gas");
        builder2.addKeyword("electricity");
        builder2.addKeyword("mortage");
        builder2.addKeyword("loans");
        builder2.addKeyword("donate");
        builder2.addKeyword("credit");
        builder2.addKeyword("conference");
        builder2.addKeyword("degree");
        builder2.addKeyword("Attorney");
        builder2.addKeyword("software");
        builder2.addKeyword("rehab");
        builder2.addKeyword("transfer");
        builder2.addKeyword("classes");
        builder2.addKeyword("cord blood");
        builder2.addKeyword("recovery");
        builder2.addKeyword("seo");
        builder2.addKeyword("marketing");
        builder2.b(false);
        builder2.a(false);
        final AdRequest adRequest2 = builder2.build();

        // The listener receives adRequest2 as well as the activity, so it has the same request
        // available after loading.
        interstitialAd.setAdListener(new InterstitialAdListener(this, adRequest2));

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest2);


        //set item click listeners depending on the selected view
        SharedPreferences prefs = getSharedPreferences(prefsName,MODE_PRIVATE);
        // The layout preference is read again here. Only the chosen view gets click and long-click
        // listeners, and the click listeners also receive adRequest2.
        if (prefs.getString(prefsName, "").equals("listView")) {
            listView.setLongClickable(true);
            listView.setOnItemClickListener(new ListChannelClickListener(this, adRequest2));
            listView.setOnItemLongClickListener(new ListChannelLongClickListener(this));

        } else if (prefs.getString(prefsName, "").equals("gridView")) {
            gridView.setLongClickable(true);
            gridView.setOnItemClickListener(new GridChannelClickListener(this, adRequest2));
            gridView.setOnItemLongClickListener(new GridChannelLongClickListener(this));
        }
    }//end onCreate

    /**
     * Each call creates a new Random and returns true or false with roughly equal odds.
     */
    public boolean randomBoolean()
    {
        return new Random().nextBoolean();
    }

    // Blocks all navigation away from the loaded page
    private class NoNavigationWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the URL was handled, so it never loads it. The
            // first loadUrl in onCreate does not pass through this method and still loads.
            return true;
        }
    }

    /**
     * Starts DownloadTaskGeek on the URL stored under "geektv_tokendown" and waits for it through
     * get(), so the caller stays blocked until the download ends. If the wait is interrupted or
     * fails, token becomes null; a failed download inside the task returns "Failed" instead.
     */
    final void loadGeekTvToken() {
        String response = null;
        String url;
        //Create a new DownloadTask instance to download the token from the server
        AsyncTask downloadTask = new DownloadTaskGeek();

        Preferences settings = new Preferences(getApplicationContext());
        //load the links
        url = settings.getString("geektv_tokendown");
        try {
            response = (String) downloadTask.execute(new String[]{url}).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        token = response;
        // The log records only whether a token arrived, not its value. A "Failed" result still
        // counts as received.
        Log.i("TOKENAlbacast", token != null ? "token received" : "no token");

    }

    /**
     * Works like loadGeekTvToken, using DownloadTaskAlb and the URL stored under
     * "albaniantv_tokendown".
     */
    final void loadAlbaniaTvToken() {
        String response = null;
        String url;
        //Create a new DownloadTask instance to download the token from the server
        AsyncTask downloadTask = new DownloadTaskAlb();

        Preferences settings = new Preferences(getApplicationContext());
        //load the links
        url = settings.getString("albaniantv_tokendown");
        try {
            response = (String) downloadTask.execute(new String[]{url}).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        token = response;

        Log.i("TOKENAlbacast", token != null ? "token received" : "no token");

    }

    // Downloads the response as text, sending the configured user agent
    public class DownloadTaskGeek extends AsyncTask<String, Void, String> {
        /**
         * Field initializers run in order before the instance block, so settings exists when the
         * user agent is read. Both happen when the task is constructed, not when it executes.
         */
        Preferences settings = new Preferences(getApplicationContext());
        String userAgent;

        {
            userAgent = settings.getString("geektv_useragent");
        }

        @Override
        protected String doInBackground(String... urls) {
            // Reads one char at a time with the platform default charset and appends each to
            // result until read() returns -1 at the end of the stream.
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", userAgent);
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    result += current;
                    data = reader.read();
                }
                reader.close();
                return result;

            } catch (Exception e) {
                e.printStackTrace();
                // Any error, whether a bad URL, an HTTP failure or an I/O fault, returns the
                // literal "Failed" rather than null.
                return "Failed";
            } finally {
                // Runs on both the success path and the error path, so the connection is always
                // released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }

    // Downloads the response as text, sending the configured user agent
    public class DownloadTaskAlb extends AsyncTask<String, Void, String> {
        /**
         * Same as DownloadTaskGeek, except that the user agent comes from "albaniantv_useragent".
         */
        Preferences settings = new Preferences(getApplicationContext());
        String userAgent;

        {
            userAgent = settings.getString("albaniantv_useragent");
        }

        @Override
        protected String doInBackground(String... urls) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", userAgent);
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    result += current;
                    data = reader.read();
                }
                reader.close();
                return result;

            } catch (Exception e) {
                e.printStackTrace();
                return "Failed";
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
    }

    //Checks whether the given app package is installed
    private static boolean isAppInstalled(String packageName, Context c) {

        PackageManager pm = c.getPackageManager();
        boolean app_installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is present.
            pm.getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    public String getFacebookPageUrl(Context context) {
        final String FACEBOOK_URL = CategoryItemActivity.facebookUrl;
        final String FACEBOOK_PAGE_ID = CategoryItemActivity.facebookPageId;
        String pageID = FACEBOOK_PAGE_ID;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Fetches the channel JSON in the background, then fills channelList and attaches the adapter.
     * The spinner is shown in onPreExecute and hidden in onPostExecute.
     */
    private class ChannelListTask extends AsyncTask<String, Void, String> {
        // the retry on the backup address, which is not retried again
        boolean retry;
        /**
         * The layout preference is read when the task is constructed and is used in both UI
         * callbacks.
         */
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The chosen view is hidden while the spinner shows, so stale rows are not visible
            // during loading.
            progressBar.setVisibility(View.VISIBLE);
            if (prefs.getString(prefsName, "").equals("gridView")) {
                gridView.setVisibility(View.GONE);
            } else if (prefs.getString(prefsName, "").equals("listView")) {
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The body is returned as is. onPostExecute handles both a null and an empty result.
            return NetworkUtils.fetch(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
            if (prefs.getString(prefsName, "").equals("gridView")) {
                gridView.setVisibility(View.VISIBLE);
            } else if (prefs.getString(prefsName, "").equals("listView")) {
                listView.setVisibility(View.VISIBLE);
            }

            // Cleared before parsing, so channels from an earlier load never mix with the new
            // ones.
            channelList.clear();

            if (result != null && result.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Every entry must carry all seven fields. A missing one makes getInt or
                    // getString throw, which ends the loop; channels added before that entry stay
                    // in the list, and setupAdapter still runs.
                    JSONArray channels = jsonObj.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");

                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject c = channels.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(c.getInt("id"));
                        channel.setTitle(c.getString("channel_title"));
                        channel.setUrl(c.getString("channel_url"));
                        channel.setDesc(c.getString("channel_desc"));
                        channel.setType(c.getString("channel_type"));
                        channel.setThumbnail(c.getString("channel_thumbnail"));
                        channel.setRefer(c.getString("channel_refer"));

                        channelList.add(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, showing whatever was parsed.
                setupAdapter();
            } else {
                // A null or empty response is retried once against alternateBaseUrl while
                // connected. Offline, or when the retry is empty too, the user gets a toast and an
                // alert instead.
                if (!retry && NetworkUtils.isConnected(CategoryItemActivityTibo.this)) {
                    ChannelListTask task = new ChannelListTask();
                    // The flag is set before execute, so an empty result on the alternate address
                    // goes straight to the error branch. This caps each chain at two requests.
                    task.retry = true;
                    task.execute(AppConfig.alternateBaseUrl + AppConfig.categoryPath + AppConfig.categoryId);
                } else {
                    showToast(getString(R.string.conn_msg3));
                    // The user gets both a long toast and a dialog built from the conn_msg
                    // strings.
                    dialogHelper.showDialog(CategoryItemActivityTibo.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume internet task
        if (NetworkUtils.isConnected(CategoryItemActivityTibo.this)) {
            // The fetch runs again on each return to this activity, including the first resume
            // right after onCreate.
            new ChannelListTask().execute(AppConfig.baseUrl + AppConfig.categoryPath + AppConfig.categoryId);
        }
    }

    /**
     * Each call creates a new adapter on channelList: list_row_new rows for the grid or
     * list_row_viewlist rows for the list. It shows the chosen view and hides the other one. Any
     * other preference value attaches nothing.
     */
    public void setupAdapter() {
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        if (prefs.getString(prefsName, "").equals("gridView")) {
            adapter = new ChannelAdapter(CategoryItemActivityTibo.this, R.layout.list_row_new, channelList);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (prefs.getString(prefsName, "").equals("listView")) {
            adapter = new ChannelAdapter(CategoryItemActivityTibo.this, R.layout.list_row_viewlist, channelList);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    public void showToast(String msg) {
        // Uses LENGTH_LONG, unlike the short launch toast in onCreate.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The home item is the Up arrow enabled in onCreate. Every other item falls through to
            // the superclass.
            case android.R.id.home:
                // app icon in action bar clicked; go back
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
