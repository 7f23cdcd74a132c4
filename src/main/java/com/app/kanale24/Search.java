/*
 * Runs a channel search for AppConfig.searchQuery and shows the hits in a grid. onCreate
 * URL-encodes the query once into encodedQuery, which the first MyTask and its retry both reuse,
 * and each parsed reply appends Channel objects to the shared channels list before populateGrid
 * binds a fresh ChannelAdapter to it. The same method loads an interstitial ad whose listener
 * receives the built request, logs the search to Answers, and attaches item and long-click
 * handlers. fetchToken is a separate path that blocks until DownloadTask returns the body of a URL
 * stored in preferences and keeps it in token.
 */
package com.app.kanale24;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import io.vov.vitamio.utils.Log;

import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;
import core.storage.prefs.Preferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search extends AppCompatActivity {

    /**
     * encodedQuery is written once in onCreate and read by every MyTask; token holds the last
     * fetchToken result.
     */
    String pendingUrl,encodedQuery,token;
    GridView gridView;
    ProgressBar progressBar;
    /**
     * Shared by all MyTask runs and never cleared here, so hits accumulate across replies.
     */
    List<Channel> channels;
    ChannelAdapter adapter;
    Channel selectedChannel;
    private ImageView searchIcon, likeButton;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.kanale24tv_v4.R.layout.activity_categoryitem);
        Toolbar toolbar = findViewById(com.kanale24tv_v4.R.id.toolbar);
        // The raw query is shown in the title; only the request URL uses the encoded form.
        toolbar.setTitle("Kerkimi: " + AppConfig.searchQuery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressBar = findViewById(com.kanale24tv_v4.R.id.progressBar1);
        gridView = findViewById(com.kanale24tv_v4.R.id.lsv_latest_grid);
        gridView.setSelector(com.kanale24tv_v4.R.drawable.list_selector);

        searchIcon = findViewById(com.kanale24tv_v4.R.id.kerkoicon);
        likeButton = findViewById(com.kanale24tv_v4.R.id.fblikebutton);
        // Both header icons are hidden on this screen; the like button is removed from layout,
        // while the search icon is only made invisible, so its space stays.
        likeButton.setVisibility(View.GONE);
            searchIcon.setVisibility(View.INVISIBLE);
            Log.e("ST", "Streamora Web Search");

        channels = new ArrayList<>();

        // The query is URL-encoded; for example "top news" becomes "top%20news".
        encodedQuery = Uri.encode(AppConfig.searchQuery);
        // Offline at start, no task runs and the grid stays empty; this method makes no later
        // attempt.
        if(NetworkUtils.isNetworkAvailable(this))
            new MyTask().execute(AppConfig.searchUrl + encodedQuery);
        Answers answers = Answers.getInstance();
        SearchEvent searchEvent = new SearchEvent();
        searchEvent.putQuery(AppConfig.searchQuery);
        answers.logSearch(searchEvent);

        final Preferences prefs = new Preferences(this);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the "interstital" preference key, spelled as stored.
        interstitialAd.setAdUnitId(prefs.getString("interstital"));

        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.a("mesothelioma lawyer directory");
        adBuilder.a("lawyer");
        adBuilder.a("host");
        adBuilder.a("sport");
        adBuilder.a("premium channels");
        adBuilder.a("Hosting");
        adBuilder.a("Claim");
        adBuilder.a("Trading");
        adBuilder.a("security");
        adBuilder.a("bitcoin");
        adBuilder.a("cryptocurrency");
        adBuilder.a("car");
        adBuilder.a("gas");
        adBuilder.a("electricity");
        adBuilder.a("mortage");
        adBuilder.a("loans");
        adBuilder.a("donate");
        adBuilder.a("credit");
        adBuilder.a("conference");
        adBuilder.a("degree");
        adBuilder.a("Attorney");
        adBuilder.a("software");
        adBuilder.a("rehab");
        adBuilder.a("transfer");
        adBuilder.a("classes");
        adBuilder.a("cord blood");
        adBuilder.a("recovery");
        adBuilder.a("seo");
        adBuilder.a("marketing");
        adBuilder.b(false);
        adBuilder.a(false);
        final AdRequest adRequest = adBuilder.build();
        // The listener is given this activity and the built request before loadAd starts loading
        // with that same request.
        interstitialAd.setAdListener(new SearchAdListener(this, adRequest));
        interstitialAd.loadAd(adRequest);

        // Long clicks are enabled explicitly before the long-click handler is attached.
        gridView.setLongClickable(true);
        gridView.setOnItemClickListener(new SearchItemClickListener(this));
        gridView.setOnItemLongClickListener(new SearchItemLongClickListener(this));
    }
    /**
     * Dialog helper used by MyTask for the final no-connection dialog.
     */
    DialogHelper util = new DialogHelper();
    /**
     * Fetches one search URL and fills the grid. An empty reply retries once against the fallback URL.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        // the retry on the fallback URL, which is not retried again
        boolean retry;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        @Override
        protected String doInBackground(String... urls) {
            String content = NetworkUtils.fetchContent(urls[0]);
            return content;
        }
        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            progressBar.setVisibility(View.INVISIBLE);

                // The grid is shown before parsing, so an empty result shows an empty grid; if a
                // retry follows, its onPreExecute hides the grid again.
                gridView.setVisibility(View.VISIBLE);
            // A null or empty reply starts one new task on searchFallbackUrl; an empty reply from
            // that task shows the connection message.
            if (content != null && content.length() != 0) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                // Each element must carry id as an int and the six channel_ string keys; a missing
                // key throws and ends the loop, so if the third element lacks channel_refer only
                // the first two are added.
                JSONArray jsonArray = jsonObj.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonChannel = jsonArray.getJSONObject(i);
                    Channel channel = new Channel();
                    channel.setId(jsonChannel.getInt("id"));
                    channel.setChannelTitle(jsonChannel.getString("channel_title"));
                    channel.setChannelUrl(jsonChannel.getString("channel_url"));
                    channel.setChannelDesc(jsonChannel.getString("channel_desc"));
                    channel.setChannelType(jsonChannel.getString("channel_type"));
                    channel.setChannelThumbnail(jsonChannel.getString("channel_thumbnail"));
                    channel.setChannelRefer(jsonChannel.getString("channel_refer"));
                    channels.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called even after a JSONException, so whatever was parsed before the error is shown.
            populateGrid();
            }else {
                          if (!retry && NetworkUtils.isNetworkAvailable(Search.this)) {
                              // A fresh instance is required because an AsyncTask can be executed
                              // only once.
                              MyTask task = new MyTask();
                              task.retry = true;
                              task.execute(AppConfig.searchFallbackUrl + encodedQuery);
                          } else {
                              // Also reached when the network is already gone before the retry, in
                              // which case no fallback request is made.
                              showToast(getString(com.kanale24tv_v4.R.string.conn_msg3));
                              util.showDialog(Search.this, getString(com.kanale24tv_v4.R.string.conn_msg4), getString(com.kanale24tv_v4.R.string.conn_msg2), false);

                          }
            }
        }
    }

    public boolean randomBoolean(){
        Random random = new Random();
        return random.nextBoolean();
    }

    /**
     * get() blocks the calling thread until DownloadTask returns; token becomes the page body,
     * "Failed" after a network error, or null if the wait is interrupted or the task throws.
     */
    final void fetchToken(){
        DownloadTask task = new DownloadTask();
        String result = null;
        Preferences preferences = new Preferences(getApplicationContext());
        try{
            result = task.execute(preferences.getString("albaniantv_tokendown")).get();
        }catch(InterruptedException e){
            e.printStackTrace();
        }catch(ExecutionException e){
            e.printStackTrace();
        }
        token = result;
        Log.i("TOKENAlbacast", result);
    }

    /**
     * Downloads the text of urls[0] with a user agent from preferences. prefs and userAgent are
     * read when the task object is created, so a changed preference affects only tasks created
     * later.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        Preferences prefs = new Preferences(getApplicationContext());
        String userAgent = prefs.getString("albaniantv_useragent");
        @Override
        protected String doInBackground(String... urls) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try{
                // set the http.agent property, which is the user agent
                System.setProperty("http.agent", userAgent);
                url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                // Reads one character per call until read() returns -1 at end of stream; the
                // reader uses the platform default charset, UTF-8 on Android.
                int data = reader.read();
                while (data != -1){
                    char current = (char) data;
                    result += current;
                    data = reader.read();
                }
                reader.close();
                return result;
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // Disconnect runs on success and failure alike, after the return value is fixed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Any exception above leads here, so callers see the literal "Failed" rather than null
            // or a partial body.
            return "Failed";
        }
    }
    public void populateGrid(){
        // A new adapter is built over the same list each time, so the grid shows every channel
        // collected so far.
        adapter = new ChannelAdapter(this, com.kanale24tv_v4.R.layout.list_row_new, channels);
        gridView.setAdapter(adapter);
    }

    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like Back and the event is consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
