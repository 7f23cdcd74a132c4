/*
 * Shows one category's list. onCreate logs the category to three analytics services, adds a bottom
 * banner ad, loads the category page into a WebView with no-cache and basic-auth headers, then
 * starts FilmListTask to fetch a JSON channel list. FilmListTask downloads off the main thread
 * and, in onPostExecute, fills items and rebuilds the adapter; on an empty reply it falls back
 * once to moreUrl. Links in the WebView are caught by VideoLinkWebViewClient and handed to an
 * external video player. List taps go through CategoryItemClickListener, which reads items and
 * sets selectedItem.
 */
package com.valvarex.multi.filma.category;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;
import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;
import core.storage.prefs.Preferences;

import com.app.kanale24.CategoryItemActivity;
import com.app.kanale24.IpRequests;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItemActivityfilma extends AppCompatActivity
{
    
    public   String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager
                    .getPackageInfo("com.facebook.katana", 0).versionCode;
            if(versionCode >= 3002850){
                return "fb://page/" + CategoryItemActivity.facebookPageId  ;
            } else { //older versions or other versions of facebook
                return "fb://page/" + CategoryItemActivity.facebookPageId ;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return CategoryItemActivity.facebookUrl;
        }
    }

    ProgressBar progressBar;
    ListView listView;
    /**
     * Backing list for the adapter; FilmListTask fills it in place and CategoryItemClickListener
     * reads it by row position, so rows and entries must stay in the same order.
     */
    List<Channel> items;
    ChannelAdapter adapter;
    /**
     * Last tapped channel, set by CategoryItemClickListener.
     */
    Channel selectedItem;
    private AdView adView;
    
    /**
     * Builds a fresh adapter over items on each call rather than notifying the old one; called
     * once per non-empty download.
     */
    public void updateAdapter()
    {
        adapter = new ChannelAdapter(this, R.layout.list_rowfilma, items);
        listView.setAdapter(adapter);
    }

    public void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private ImageView searchIcon;
    private ImageView facebookLikeButton;
    private WebView webView;
    DialogHelper dialogHelper = new DialogHelper();
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);


        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title, analytics labels and both URLs below are read from static AppConfig fields at
        // creation time, so later changes to them do not affect this screen.
        toolbar.setTitle(AppConfig.categoryName);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

// Obtain the FirebaseAnalytics instance.

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The same category label goes to Firebase and the two event logs below; change all three
        // together.
        Bundle bundle = new Bundle();
        bundle.putString("Kategorite","Kategoria: "+AppConfig.categoryName+ " Server Filma");
        mFirebaseAnalytics.logEvent("Kategorite", bundle);
        
        FlurryAgent.b();
        FlurryAgent.logEvent("Kategoria: "+AppConfig.categoryName+ " Server Filma");
        Answers.getInstance().logCustom(new CustomEvent("Kategoria: "+AppConfig.categoryName+ " Server Filma"));

        progressBar = findViewById(R.id.progressBar1);

        listView = findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);
        items = new ArrayList<Channel>();
        final Preferences prefs = new Preferences(this);


        // A user agent is fetched only when the stored value under useragentgjeneruar is empty.
        if (prefs.getString("useragentgjeneruar").isEmpty()) {
            IpRequests.fetchUserAgent(CategoryItemActivityfilma.this);
        }

        // The banner is built in code, with its ad unit id read from preferences under bannerads.
        // It is added to adskategori before its layout params are read, because addView creates
        // the RelativeLayout params that the cast below relies on.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(prefs.getString("bannerads"));
        final RelativeLayout adContainer = findViewById(R.id.adskategori);
        adContainer.addView(adView);
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // ALIGN_PARENT_BOTTOM pins the banner to the container's bottom edge.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(adParams);
        adView.setAdListener(new BannerAdListener(this, adContainer));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        searchIcon = findViewById(R.id.kerkoicon);
        // Opens a search dialog; SearchClickListener builds it.
        searchIcon.setOnClickListener(new SearchClickListener(this));

        facebookLikeButton = findViewById(R.id.fblikebutton);
        facebookLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure here, such as no app able to view the URL, is printed and otherwise
                // ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl(getApplicationContext())));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView = findViewById(R.id.catbrowser);
        // JavaScript is on and the app cache is off; every link the page follows goes through
        // VideoLinkWebViewClient.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new VideoLinkWebViewClient());

        String url = AppConfig.categoryUrl;

        // disable cache for browser
        Map<String, String> browserHeaders = new HashMap<>(2);
        browserHeaders.put("Pragma", "no-cache");
        browserHeaders.put("Cache-Control", "no-cache");
        // also add http basic auth header
        String authHeaderValue = "Basic " + Base64.encodeToString(String.format("%s:%s", AppConfig.authUser, AppConfig.authPassword).getBytes(), Base64.NO_WRAP);
        browserHeaders.put("Authorization", authHeaderValue);

        // load the URL
        webView.loadUrl(url, browserHeaders);

        // check for network
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // treats that as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if(isConnected){
            Log.e("Internet","Interneti Aktiv");
        }else{
            Log.e("Internet","Interneti Jo Aktiv");
            // Going offline only hides the WebView. loadUrl has already been called above, and the
            // list download is gated by a separate check below.
            webView.setVisibility(View.GONE);
        }

        // When no network is reported, no download, retry or offline dialog happens. The address
        // is latestUrl followed directly by apiSuffix, with no separator added.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            new FilmListTask().execute(AppConfig.latestUrl + AppConfig.apiSuffix);
        }

        // Taps only record the chosen channel into AppConfig; no screen is opened from here.
        listView.setOnItemClickListener(new CategoryItemClickListener(this));

    }

    /**
     * Downloads one URL on a worker thread and parses it on the main thread. An AsyncTask instance
     * runs only once, so each retry builds a new task.
     */
    private class FilmListTask extends AsyncTask<String, Void, String>
    {
        // the retry on moreUrl, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Hides the list while loading; onPostExecute reverses both changes.
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... uri)
        {
            // Only the first argument is downloaded; a null or empty string from NetworkUtils is
            // treated as a failed download.
            return NetworkUtils.downloadString(uri[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            // Null and empty replies take the fallback branch; any other text, even invalid JSON,
            // goes to parsing.
            if (result != null && result.length() != 0)
            {
                try
                {
                    JSONObject rootobj = new JSONObject(result);
                    // Entries sit in an array under a fixed key. Each must have id, channel_title,
                    // channel_thumbnail and channel_desc; unlike the fragment, this list does not
                    // read channel_url.
                    JSONArray jsonarray = rootobj.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");

                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject obj = jsonarray.getJSONObject(i);

                        Channel channel = new Channel();
                        channel.setId(obj.getInt("id"));
                        channel.setTitle(obj.getString("channel_title"));
                        channel.setThumbnail(obj.getString("channel_thumbnail"));
                        channel.setDescription(obj.getString("channel_desc"));

                        items.add(channel);
                    }
                }
                catch (JSONException e)
                {
                    // A missing key or bad JSON ends the loop, and channels added before the
                    // failing entry stay in items.
                    e.printStackTrace();
                }

                // Runs after a parse error too, so a partial or empty list is still shown.
                updateAdapter();
            }
            else
            {
                // An empty reply tries moreUrl instead, once; an empty reply from there too shows
                // the offline message.
                if (!retry && NetworkUtils.isNetworkAvailable(CategoryItemActivityfilma.this))
                {
                    // The retry is a new instance with retry set before execute, so its own empty
                    // reply goes to the offline branch.
                    FilmListTask task = new FilmListTask();
                    task.retry = true;
                    task.execute(AppConfig.moreUrl + AppConfig.apiSuffix);
                }
                else
                {
                    // Reached when the fallback also returned nothing, or when the network was
                    // down at the first empty reply.
                    showToast(getString(R.string.conn_msg3));
                    dialogHelper.showAlertDialog(CategoryItemActivityfilma.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
                }
            }
        }
    }


    /**
     * Intercepts every navigation inside the WebView.
     */
    private class VideoLinkWebViewClient extends WebViewClient {
        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Matches by scheme (rtmp, http, rtsp) or by ending (.m3u8, .ts, .amv, .mp4). For
            // example, an https page ending in .html matches neither and is dropped, while a plain
            // http page matches and is sent to the video player.
            if (url.startsWith("rtmp://") || url.startsWith("http://") || url.startsWith("rtsp://") || url.endsWith(".m3u8")|| url.endsWith(".ts")|| url.endsWith(".amv") || url.endsWith(".mp4")) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/*");
                intent.putExtra("secure_uri", true);
                intent.putExtra("title", "streams.example");
                intent.putExtra("video_zoom",0);
                intent.putExtra("decode_mode",2);
                intent.putExtra("HiddenMode", true);
                intent.putExtra("NoExitPrompt", true);
                intent.putExtra("HideBufferLine", true);
                intent.putExtra("from_start",true);
                intent.putExtra("name", "streams.example");
                startActivity(intent);
            }

            // Returning true for every URL means the WebView never navigates on its own, and links
            // that do not match are ignored.
            return true;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button.
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

}
