package com.valvarex.multi.sport;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.config.AppConfig;
import core.data.model.channel.Channel;
import core.storage.prefs.Preferences;
import core.ui.adapter.ChannelAdapter;

import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import io.vov.vitamio.utils.Log;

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

/**
 * Shows search results for AppConfig.searchTerm in a grid. A tap picks a stream address and plays
 * it, after an interstitial if one is loaded.
 */
public class SearchSport extends AppCompatActivity {
    String query;
    String streamUrl;
    Channel selectedChannel;
    List<Channel> channels;
    ChannelAdapter adapter;
    GridView gridView;
    ProgressBar progressBar;
    private ImageView likeButton;
    private ImageView searchIcon;
    DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Kerkimi: " + AppConfig.searchTerm);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        gridView = (GridView) findViewById(R.id.lsv_latest_grid);
        gridView.setSelector(R.drawable.list_selector);

        likeButton = (ImageView)findViewById(R.id.fblikebutton);
        likeButton.setVisibility(View.GONE);

        searchIcon = (ImageView)findViewById(R.id.kerkoicon);
        searchIcon.setVisibility(View.INVISIBLE);

        Log.e("ST", "Dren");
        channels = new ArrayList<Channel>();
        query = AppConfig.searchTerm;
        // The term is encoded for the URL, so "sport tv" becomes "sport%20tv". The toolbar and the
        // logged search event get the raw term.
        query = Uri.encode(query);

        Answers answers = Answers.getInstance();
        SearchEvent searchEvent = new SearchEvent();
        searchEvent.putQuery(AppConfig.searchTerm);
        answers.logSearch(searchEvent);
        // Offline, nothing is fetched and the grid stays empty. The offline toast and alert come
        // only from onPostExecute.
        if (NetworkUtils.isNetworkAvailable(SearchSport.this)) {
            new SearchTask().execute(AppConfig.searchUrl + query);
        }

        final Preferences prefs = new Preferences(this);
        // One interstitial and AdRequest are shared by the ad listener and the click listener.
        // Each reloads it after use, so both must get these same instances.
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(prefs.getValue("interstital"));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new SearchAdListener(this, interstitial, adRequest));
        interstitial.loadAd(adRequest);


        gridView.setLongClickable(true);
        gridView.setOnItemClickListener(new SearchItemClickListener(this, interstitial, adRequest));
        gridView.setOnItemLongClickListener(new SearchItemLongClickListener(this));
    }

    /**
     * Fetches the search JSON, fills channels and binds the grid. A null or empty answer goes to
     * the fallback address instead, once.
     */
    private class SearchTask extends AsyncTask<String, Void, String> {
        // the retry on the fallback address, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {

            String content = NetworkUtils.fetchContent(params[0]);
            return content;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);
            if (result != null && result.length() != 0) {
                try {
                    // Every entry needs all five keys. A missing key throws and ends the loop, but
                    // channels parsed before it stay in the list and are still bound below.
                    JSONObject jOb = new JSONObject(result);
                    JSONArray jAry = jOb.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
                    for (int i = 0; i < jAry.length(); i++) {
                        JSONObject jOb1 = jAry.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.setId(jOb1.getInt("id"));
                        channel.setTitle(jOb1.getString("channel_title"));
                        channel.setUrl(jOb1.getString("channel_url"));
                        channel.setDescription(jOb1.getString("channel_desc"));
                        channel.setThumbnail(jOb1.getString("channel_thumbnail"));
                        channels.add(channel);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                bindAdapter();
            } else {
                // An empty answer is retried once on the fallback address while online
                if (!retry && NetworkUtils.isNetworkAvailable(SearchSport.this)){
                    SearchTask task = new SearchTask();
                    task.retry = true;
                    task.execute(AppConfig.searchUrlFallback + query);
                } else {
                    showToast(getString(R.string.conn_msg3));
                    dialogHelper.showAlertDialog(SearchSport.this, getString(R.string.conn_msg4),getString(R.string.conn_msg2), false);
                }
            }

        }
    }

    /**
     * Each call is an independent coin flip, so one channel can get a different address on the
     * next tap.
     */
    public boolean pickRandom() {
        return new Random().nextBoolean();
    }

    String downloadedToken;

    /**
     * Returns the whole response body as the token, sent with the user agent stored in
     * preferences. Any exception returns the literal "Failed", which callers append like a real
     * token.
     */
    public class DownloadTaska extends AsyncTask<String, Void, String> {
        Preferences prefs = new Preferences(getApplicationContext());
        /**
         * Read once when the task is built, so a later change to the preference affects only new
         * tasks.
         */
        String userAgent = prefs.getValue("albaniantv_useragent");

        @Override

        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            try {
                String token = "";
                URL url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("User-Agent", userAgent);
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);

                // read() returns -1 at end of stream. Every earlier value is one char appended to
                // the token.
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    data = reader.read();
                    token += current;
                }
                reader.close();
                return token;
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

    /**
     * Leaves the downloaded text in downloadedToken. If the wait is interrupted or the task
     * throws, the field is set to null.
     */
    final void fetchToken() {

        DownloadTaska getTokenTask = new DownloadTaska();

        Preferences prefs = new Preferences(getApplicationContext());

        String getTokenUrl = prefs.getValue("albaniantv_tokendown");

        String token = null;

        // Waits for the download to finish before the stream address is built
        try {
            token = getTokenTask.execute(getTokenUrl).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        downloadedToken = token;

        Log.i("TOKENAlbacast", token);

    }

    public void bindAdapter() {
        // A fresh adapter is built over the shared channels list on each call.
        adapter = new ChannelAdapter(SearchSport.this, R.layout.list_row_new, channels);
        gridView.setAdapter(adapter);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's home button acts like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
