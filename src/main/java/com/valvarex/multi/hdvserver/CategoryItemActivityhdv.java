/*
 * Activity that loads a server's channel list into a ListView and, in parallel, requests a token
 * through the app's Volley queue. The list is fetched by an AsyncTask: onPreExecute hides the
 * list, doInBackground does a blocking GET, and onPostExecute parses the JSON into channelList and
 * sets an adapter, or shows connection messages when the body is empty. The token reply, taps,
 * long presses and the interstitial are handled by listener classes that get this activity.
 * tokenRequest and parseChannels are static so the search and player screens reuse them.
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

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Elite HD server's channel list (AppConfig.eliteBaseUrl + elitePath). It also fetches the
 * server's token ({"data": Base64 text}), which a tap hands to ChannelLauncher.playEliteHdChannel.
 * Nothing in the app starts this screen; it works when started.
 */
public class CategoryItemActivityhdv extends AppCompatActivity {
    ProgressBar progressBar;
    ListView listView;
    /**
     * Backs the adapter and is emptied before every refill.
     */
    List<Channel> channelList;
    Channel currentChannel;
    String pendingName;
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
        toolbar.setTitle("Server Elite HD");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        listView = (ListView) findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);
        channelList = new ArrayList<Channel>();

        Preferences settings = new Preferences(this);
        // When offline, neither the list fetch nor the token request is made, and this method
        // shows no connection message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ChannelListTask().execute(AppConfig.eliteBaseUrl + AppConfig.elitePath);
            // The token URL and user agent come from stored preferences; the reply goes to the
            // listener objects built with this activity.
            AppController.getInstance().addToRequestQueue(tokenRequest(settings.getString("androidrequrl"),
                    settings.getString("useragentelitehdreq"), new CategoryItemHdvResponseListener(this),
                    new CategoryItemHdvErrorListener(this)));
        }

        // One interstitial and one AdRequest are shared by the ad listener and the click listener,
        // so both load the same ad unit.
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(settings.getString("interstital"));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new CategoryItemHdvAdListener(this, interstitial, adRequest));
        interstitial.loadAd(adRequest);

        listView.setLongClickable(true);
        listView.setOnItemClickListener(new CategoryItemHdvClickListener(this, interstitial, adRequest));
        listView.setOnItemLongClickListener(new CategoryItemHdvLongClickListener(this));
    }

    /** The token request (also TvPlayhdv's): a GET sent with the Elite HD request user agent. */
    public static JsonObjectRequest tokenRequest(String url, final String userAgent,
            com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        // A GET with a null body, so Volley sends no request body.
        return new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // The returned map is the request's only set of custom headers.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", userAgent);
                return headers;
            }
        };
    }

    /** The server sends the token Base64-encoded; this gives its text (e.g. "?token=..."). */
    String decodeToken(String data) throws UnsupportedEncodingException {
        // Base64.DEFAULT accepts line breaks in the input; malformed Base64 throws
        // IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
    }

    /** Parses the server's channel answer into channels (shared with Searchhdv and TvPlayhdv). */
    public static void parseChannels(String result, List<Channel> channels) {
        try {
            // If the top-level object or its fixed array key is missing, JSONException is thrown,
            // caught below, and nothing is added.
            JSONArray jsonArray = new JSONObject(result).getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject channelData = jsonArray.getJSONObject(i);
                // Every field is required. If item 2 of 5 lacks "channel_refer", the exception
                // stops the loop and only items 0 and 1 stay in the list.
                Channel channel = new Channel();
                // org.json getInt also accepts numeric strings, so "12" becomes 12.
                channel.setId(channelData.getInt("id"));
                channel.setTitle(channelData.getString("channel_title"));
                channel.setUrl(channelData.getString("channel_url"));
                channel.setDescription(channelData.getString("channel_desc"));
                channel.setType(channelData.getString("channel_type"));
                channel.setThumbnail(channelData.getString("channel_thumbnail"));
                channel.setRefer(channelData.getString("channel_refer"));
                channels.add(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class ChannelListTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is hidden while loading so the user cannot tap stale rows.
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; a null result means the fetch failed.
            return NetworkUtils.fetchUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            // Clearing before parsing keeps a second run from duplicating channels.
            channelList.clear();
            // Only a null or empty body counts as failure; a body that parses to zero channels
            // still sets an empty adapter with no message.
            if (result != null && result.length() != 0) {
                parseChannels(result, channelList);
                listView.setAdapter(new ChannelAdapter(CategoryItemActivityhdv.this, R.layout.list_row, channelList));
            } else {
                Toast.makeText(CategoryItemActivityhdv.this, getString(R.string.conn_msg3), Toast.LENGTH_LONG).show();
                dialogHelper.showDialog(CategoryItemActivityhdv.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
