/*
 * Shows the channels of one category in a grid, along with a banner ad, an interstitial ad and a
 * web panel. onCreate reads the category name, id and addresses from static AppConfig fields and
 * logs the visit to the analytics services. It then starts MyTask, which downloads channel JSON,
 * retries once on a backup server when the answer is empty, and fills channelList before
 * updateAdapter binds it to the grid. The grid click listener and the interstitial's listener
 * share one ad request. fetchToken is a separate blocking helper that downloads a token with
 * DownloadTaska and stores it in token.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.config.AppConfig;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;
import core.data.model.channel.Channel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kanale24tv_v4.R;
import core.storage.prefs.Preferences;
import core.ui.adapter.ChannelAdapter;
import com.util.DialogHelper;
import com.util.NetworkUtils;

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

public class CategoryItemActivity extends AppCompatActivity {
    /**
     * Only MyTask appends to this list and nothing clears it, so every channel that parsed is
     * shown by the adapter.
     */
    List<Channel> channelList;
    GridView gridView;
    ProgressBar progressBar;
    ChannelAdapter adapter;
    Channel selectedChannel;
    private FirebaseAnalytics analytics;
    private AdView bannerAd;
    private ImageView searchIcon;
    private WebView webView;
    InterstitialAd interstitialAd;

    public static String facebookUrl = "https://www.facebook.com/tvapp";

    public static String facebookPageId = "YOUR_FACEBOOK_PAGE_ID";
    private ImageView facebookLikeButton;

    /**
     * token holds whatever fetchToken downloaded: the response body, "Failed" after a network
     * error, or null when waiting was interrupted.
     */
    String pendingUrl, token;

    DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title is the category name held in AppConfig.
        toolbar.setTitle(AppConfig.categoryName);
        setSupportActionBar(toolbar);

        // Enabling the back button
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Taps on the home arrow are handled in onOptionsItemSelected, which treats them as back.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        analytics = FirebaseAnalytics.getInstance(this);
        // The same category label goes to each analytics call, so the event names match across
        // services.
        Bundle bundle = new Bundle();
        bundle.putString("Kategorite", "Kategoria: " + AppConfig.categoryName + " Server Kanale24 Web");
        analytics.logEvent("Kategorite", bundle);

        FlurryAgent.b();
        FlurryAgent.logEvent("Kategoria: " + AppConfig.categoryName + " Server Kanale24 Web");
        Answers.getInstance().logCustom(new CustomEvent("Kategoria: " + AppConfig.categoryName + " Server Kanale24 Web"));


        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        gridView = (GridView) findViewById(R.id.lsv_latest_grid);
        gridView.setSelector(R.drawable.list_selector);
        // The list is created before any task starts, because MyTask appends to it.
        channelList = new ArrayList<Channel>();
        final Preferences config = new Preferences(this);


        Settings.checkAlbtvServerPlayer(this);

        // Ads Code
        // Banner Ads
        this.bannerAd = new AdView(this);
        // A smart banner sizes itself to the screen width.
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(config.getString("bannerads"));
        final RelativeLayout l = (RelativeLayout) findViewById(R.id.adskategori);
        // The view must be added before its layout params are read. Adding it to the
        // RelativeLayout gives it RelativeLayout.LayoutParams, which is what makes the cast on the
        // next line valid.
        l.addView(this.bannerAd);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerAd.getLayoutParams();
        // Pins the banner to the bottom of its container.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bannerAd.setLayoutParams(params);
        bannerAd.setAdListener(new LayoutHidingAdListener(this,l));
        AdRequest.Builder bBuilder = new AdRequest.Builder();
        bBuilder.a("mesothelioma lawyer directory");
        bBuilder.a("lawyer");
        bBuilder.a("host");
        bBuilder.a("sport");
        bBuilder.a("premium channels");
        bBuilder.a("Hosting");
        bBuilder.a("Claim");
        bBuilder.a("Trading");
        bBuilder.a("security");
        bBuilder.a("bitcoin");
        bBuilder.a("cryptocurrency");
        bBuilder.a("car");
        bBuilder.a("gas");
        bBuilder.a("electricity");
        bBuilder.a("mortage");
        bBuilder.a("loans");
        bBuilder.a("donate");
        bBuilder.a("credit");
        bBuilder.a("conference");
        bBuilder.a("degree");
        bBuilder.a("Attorney");
        bBuilder.a("software");
        bBuilder.a("rehab");
        bBuilder.a("transfer");
        bBuilder.a("classes");
        bBuilder.a("cord blood");
        bBuilder.a("recovery");
        bBuilder.a("seo");
        bBuilder.a("marketing");
        bBuilder.b(false);
        bBuilder.a(false);
        AdRequest bRequest = bBuilder.a();
        // The banner starts loading now, independently of the channel list.
        bannerAd.loadAd(bRequest);

        this.searchIcon = (ImageView) findViewById(R.id.kerkoicon);
        searchIcon.setOnClickListener(new SearchClickListener(this));

        facebookLikeButton = (ImageView) findViewById(R.id.fblikebutton);
        facebookLikeButton.setOnClickListener(new FacebookLikeClickListener(this));

        webView = (WebView) findViewById(R.id.catbrowser);
        // JavaScript is on for the page. The app cache is off, which together with the no-cache
        // headers below makes each visit fetch the page again.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client returns true for every navigation, so the page never leaves its first
        // address.
        webView.setWebViewClient(new NoNavigationWebViewClient());
        String headerId = AppConfig.categoryWebUrl;
        Map map = new HashMap(2);
        map.put("Pragma", "no-cache");
        map.put("Cache-Control", "no-cache");
        // The header value is "Basic " followed by the base64 of "user:password". NO_WRAP keeps
        // the encoded text on one line, since a trailing line break would end up inside the
        // header.
        map.put("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", AppConfig.authUser, AppConfig.authPassword).getBytes(), Base64.NO_WRAP));
        // The headers given to loadUrl apply to this first request.
        webView.loadUrl(headerId, map);

        // Check Internet Access
        ConnectivityManager con_manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
    /* Check if internet access exists */
        if (con_manager.getActiveNetworkInfo() != null
                && con_manager.getActiveNetworkInfo().isConnected()) {
            // Only the log line and the web panel depend on this check; the channel download is
            // gated separately by NetworkUtils.
            Log.e("Internet", "Interneti Aktiv");
        } else {
            Log.e("Internet", "Interneti Jo Aktiv");
            // Without a connection the web panel is hidden rather than left to show a failed page.
            webView.setVisibility(View.GONE);
        }

        // With no network no task starts, so the grid stays empty and no error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            MyTask task = new MyTask();
            // The address is the server base followed directly by the category id, with no
            // separator added here.
            task.execute(AppConfig.serverUrl + AppConfig.categoryId);
        }

        // Only the exact string "1" shows the popup dialog.
        if (AppConfig.showPopup.equals("1")) {
            AdPopupHelper.showAdDialog(CategoryItemActivity.this);
        }


        // Interstitial Ads Full Page
        this.interstitialAd = new InterstitialAd(this);
        // Ad unit ids come from Preferences under the keys "bannerads" and "interstital".
        this.interstitialAd.setAdUnitId(config.getString("interstital"));
        AdRequest.Builder iBuilder = new AdRequest.Builder();
        iBuilder.a("mesothelioma lawyer directory");
        iBuilder.a("lawyer");
        iBuilder.a("host");
        iBuilder.a("sport");
        iBuilder.a("premium channels");
        iBuilder.a("Hosting");
        iBuilder.a("Claim");
        iBuilder.a("Trading");
        iBuilder.a("security");
        iBuilder.a("bitcoin");
        iBuilder.a("cryptocurrency");
        iBuilder.a("car");
        iBuilder.a("gas");
        iBuilder.a("electricity");
        iBuilder.a("mortage");
        iBuilder.a("loans");
        iBuilder.a("donate");
        iBuilder.a("credit");
        iBuilder.a("conference");
        iBuilder.a("degree");
        iBuilder.a("Attorney");
        iBuilder.a("software");
        iBuilder.a("rehab");
        iBuilder.a("transfer");
        iBuilder.a("classes");
        iBuilder.a("cord blood");
        iBuilder.a("recovery");
        iBuilder.a("seo");
        iBuilder.a("marketing");
        iBuilder.b(false);
        iBuilder.a(false);
        final AdRequest iRequest = iBuilder.a();
        // This request object is reused by the ad listener and by the grid click listener below.
        this.interstitialAd.setAdListener(new CategoryAdListener(this,iRequest));
        interstitialAd.loadAd(iRequest);

        // OnClick for gridview
        gridView.setLongClickable(true);
        gridView.setOnItemClickListener(new CategoryItemClickListener(this, iRequest));
        // Long clicks reach this listener because setLongClickable(true) was set first.
        gridView.setOnItemLongClickListener(new CategoryItemLongClickListener(this));


    }

    public boolean randomBoolean() {
        // A new Random is made on each call; true and false are about equally likely.
        Random random = new Random();
        return random.nextBoolean();
    }

    // Keeps every link inside the WebView from being opened
    private class NoNavigationWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the link, so nothing is loaded. The
            // first loadUrl from onCreate does not pass through this method.
            return true;
        }
    }

    // Downloads the token synchronously from the configured address
    final void fetchToken() {
        // The token address is read from Preferences under "albaniantv_tokendown" on every call.
        Preferences config = new Preferences(getApplicationContext());
        String ChannelToken = config.getString("albaniantv_tokendown");
        String result = null;
        AsyncTask<String, Void, String> task = new DownloadTaska();
        try {
            // get() waits for the background task, so the calling thread is held until the
            // download finishes or fails.
            result = task.execute(new String[]{ChannelToken}).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // If waiting was interrupted or the task threw, result is still null here.
        token = result;
        // The log records only whether a usable token arrived, never its value.
        Log.i("TOKENAlbacast", token != null && !token.equals("Failed") ? "Token received" : "Token missing");
    }

    public class DownloadTaska extends AsyncTask<String, Void, String> {
        /**
         * These fields are set when the task object is created, so the user agent is read from
         * Preferences once per task.
         */
        Preferences configHelper = new Preferences(getApplicationContext());
        String userAgent = configHelper.getString("albaniantv_useragent");

        @Override
        protected String doInBackground(String... target) {
            HttpURLConnection urlConnection = null;
            try {
                String result = "";
                URL url;
                int data;
                // http.agent is a process-wide system property, so the value set here stays set
                // after this task ends.
                System.setProperty("http.agent", userAgent);
                url = new URL(target[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream is = urlConnection.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                // The body is read one char at a time until read returns -1, using the reader's
                // default charset.
                data = isr.read();
                while (data != -1) {
                    result += (char) data;
                    data = isr.read();
                }
                isr.close();
                // An empty body returns an empty string, which differs from the "Failed" marker.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception yields "Failed", including the IOException that getInputStream
                // throws for an HTTP error status.
                return "Failed";
            } finally {
                if (urlConnection != null) {
                    // The connection is released on both the success and the failure path.
                    urlConnection.disconnect();
                }
            }

        }
    }

    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // selects the plain web address.
            int versionCode = packageManager.getPackageInfo ("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://page/" + facebookPageId;
            }
            {
                return "fb://page/" + facebookPageId; //older versions of fb app
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookUrl; //normal web url
        }
    }

    // Loads the channel list; falls back to the backup server once when the answer is empty
    private class MyTask extends AsyncTask<String, Void, String> {
        // the retry on the backup server, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The first task's onPostExecute hides the bar before starting the retry, so the retry
            // shows it again here.
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // The response comes from NetworkUtils.getJSONString; a null or empty answer is
            // treated below as a failed load.
            return NetworkUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);

            // Example: serverUrl answers empty, the network is up and retry is false, so a second
            // task with retry set asks backupServerUrl. If that answer is empty too, the toast and
            // alert are shown and nothing is parsed.
            if (result == null || result.length() == 0) {
                if (!retry && NetworkUtils.isNetworkAvailable(CategoryItemActivity.this)) {
                    MyTask task = new MyTask();
                    task.retry = true;
                    task.execute(AppConfig.backupServerUrl + AppConfig.categoryId);
                } else {
                    showToast(getString (R.string.conn_msg3));
                    dialogHelper.showAlertDialog(CategoryItemActivity.this, getString(R.string.conn_msg4), getString (R.string.conn_msg2), false);
                }
                // Returning here leaves channelList and the grid's adapter unchanged.
                return;
            }

            try {
                // The reply must be an object holding the array under the key below; a missing key
                // throws JSONException.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                Channel channel;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // A new Channel is made for each element, so every list entry is a separate
                    // object.
                    channel = new Channel();

                    // Every field is required. The first missing field stops the loop, leaving
                    // only the channels parsed before it.
                    channel.setId(object.getInt("id"));
                    channel.setChannelTitle(object.getString("channel_title"));
                    channel.setChannelUrl(object.getString("channel_url"));
                    channel.setChannelDesc(object.getString("channel_desc"));
                    channel.setChannelType(object.getString("channel_type"));
                    channel.setChannelThumbnail(object.getString("channel_thumbnail"));
                    channel.setChannelRefer(object.getString("channel_refer"));

                    channelList.add(channel);

                }

            } catch (JSONException ex) {
                // The error is only printed; updateAdapter still runs with whatever was parsed.
                ex.printStackTrace();
            }

            // Runs once for each non-empty response, on the UI thread.
            updateAdapter();

        }
    }


    // Update Json list
    public void updateAdapter() {
        // A new adapter is built on each call, over the same list object.
        adapter = new ChannelAdapter(this, R.layout.list_row_new, channelList);
        gridView.setAdapter(adapter);
    }

    // Small function for Toast :)
    public void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The toolbar home arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
