/*
 * Activity that runs a search on the server and lists the matching channels, reusing the list
 * screen's layout, token request and JSON parser. onCreate starts the search task and the token
 * request only when online, then wires the interstitial and the tap and long-press listeners. The
 * task hides the list during the fetch, and afterwards either fills channelList and sets an
 * adapter or shows connection messages.
 */
package com.valvarex.multi.hdvserver;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.kanale24.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import app.config.AppConfig;
import core.data.model.channel.Channel;
import core.storage.prefs.Preferences;
import core.ui.adapter.ChannelAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Elite HD server's matches for AppConfig.searchTerm, with the server's token for playing
 * them, as in CategoryItemActivityhdv. Nothing in the app starts this screen; it works when
 * started.
 */
public class Searchhdv extends AppCompatActivity {
    ProgressBar progressBar;
    ListView listView;
    List<Channel> channelList;
    Channel currentChannel;
    String encodedToken;
    String freshToken;
    String streamLink;
    String decodedToken;
    DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem_hdv);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title shows the raw search term.
        toolbar.setTitle("Kerkimi: " + AppConfig.searchTerm);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        listView = (ListView) findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);
        channelList = new ArrayList<Channel>();

        Preferences settings = new Preferences(this);
        // Only spaces are escaped, as in the other search screens.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Example: the term "top news" becomes "top%20news" at the end of the URL; characters
            // such as & or # are sent unchanged.
            new SearchTask().execute(AppConfig.eliteBaseUrl + AppConfig.eliteSearchPath + AppConfig.searchTerm.replace(" ", "%20"));
            // The static token request from the list screen is reused; its reply goes to this
            // screen's own listener objects.
            AppController.getInstance().addToRequestQueue(CategoryItemActivityhdv.tokenRequest(settings.getString("androidrequrl"),
                    settings.getString("useragentelitehdreq"), new SearchHdvResponseListener(this),
                    new SearchHdvErrorListener(this)));
        }

        // The interstitial and AdRequest are shared by the ad listener and the click listener.
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(settings.getString("interstital"));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new SearchHdvAdListener(this, interstitial, adRequest));
        interstitial.loadAd(adRequest);

        listView.setLongClickable(true);
        listView.setOnItemClickListener(new SearchHdvClickListener(this, interstitial, adRequest));
        listView.setOnItemLongClickListener(new SearchHdvLongClickListener(this));
    }

    /** The server sends the token Base64-encoded; this gives its text (e.g. "?token=..."). */
    String decodeToken(String data) throws UnsupportedEncodingException {
        // Malformed Base64 throws IllegalArgumentException, which this method does not catch.
        return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
    }

    private class SearchTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Hiding the list during the fetch keeps earlier results from being tapped.
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Blocking GET off the UI thread; null means the fetch failed.
            return NetworkUtils.fetchUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            // Old results are cleared so a repeated search does not append to them.
            channelList.clear();
            // An empty or null body shows the connection messages; a valid body with no matches
            // leaves an empty list and no message.
            if (result != null && result.length() != 0) {
                CategoryItemActivityhdv.parseChannels(result, channelList);
                // Search rows use list_row_new, while the category screen uses list_row.
                listView.setAdapter(new ChannelAdapter(Searchhdv.this, R.layout.list_row_new, channelList));
            } else {
                Toast.makeText(Searchhdv.this, getString(R.string.conn_msg3), Toast.LENGTH_LONG).show();
                dialogHelper.showDialog(Searchhdv.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
