/*
 * Shows search results for AppConfig.searchQuery using the category layout. onCreate hides the
 * search and Facebook icons, URL-encodes the query and starts SearchTask. SearchTask downloads
 * searchUrl plus the encoded query, parses the channel JSON into items and rebuilds the adapter.
 * An empty reply is retried once with the same URL before the offline dialog is shown. Taps go to
 * SearchItemClickListener, which records the chosen channel in AppConfig.
 */
package com.valvarex.multi.filma.category;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;

import com.util.DialogHelper;
import com.util.NetworkUtils;
import com.kanale24tv_v4.R;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFilma extends AppCompatActivity
{
    ProgressBar progressBar;
    ListView listView;
    /**
     * SearchTask fills this list in place, and SearchItemClickListener indexes it by list
     * position.
     */
    List<Channel> items;
    ChannelAdapter adapter;
    Channel selectedItem;
    private ImageView searchIcon;
    private ImageView facebookLikeButton;
    DialogHelper dialogHelper = new DialogHelper();

    public void updateAdapter()
    {
        adapter = new ChannelAdapter(this, R.layout.list_rowfilma, items);
        listView.setAdapter(adapter);
    }

    public void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Kept in a field so the retry can rebuild the same search address.
     */
    String encodedQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryitem);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The raw query, not the encoded one, appears in the title.
        toolbar.setTitle("Kerkimi: " + AppConfig.searchQuery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar = findViewById(R.id.progressBar1);

        listView = findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);

        searchIcon = findViewById(R.id.kerkoicon);
        facebookLikeButton = findViewById(R.id.fblikebutton);
        // The shared layout's like button is removed from layout with GONE, while INVISIBLE keeps
        // the search icon's space.
        facebookLikeButton.setVisibility(View.GONE);
        searchIcon.setVisibility(View.INVISIBLE);
        
        // Uses the Vitamio library's Log class, not android.util.Log.
        Log.e("ST","Filma");

        items = new ArrayList<Channel>();
        // Encoded as a query value: "big fish" becomes "big%20fish", and & or # become %26 and %23.
        encodedQuery = Uri.encode(AppConfig.searchQuery);

        // Offline at start means no request and no dialog; searchUrl and the encoded query are
        // joined directly, with no separator added.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            new SearchTask().execute(AppConfig.searchUrl + encodedQuery);
        }

        // Taps only record the chosen channel; no screen is opened from here.
        listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    /**
     * Single-use AsyncTask; the retry branch creates a fresh one.
     */
    private class SearchTask extends AsyncTask<String, Void, String>
    {
        // the retry on the same search address, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... uri)
        {
            // Only the first URL argument is downloaded.
            return NetworkUtils.downloadString(uri[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            // A null or empty reply means retry or fail; anything else is parsed, even if it is
            // not valid JSON.
            if (result != null && result.length() != 0)
            {
                try
                {
                    JSONObject rootobj = new JSONObject(result);
                    // Uses the same array key and fields as the category list; channel_url is not
                    // read.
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
                    // On a bad entry, channels already parsed stay in items and the adapter is
                    // still built below.
                    e.printStackTrace();
                }

                // A reply with an empty array yields an empty list, not the offline message.
                updateAdapter();
            }
            else
            {
                // retry is false only for the task started in onCreate, so each onCreate makes at
                // most two requests.
                if (!retry && NetworkUtils.isNetworkAvailable(SearchFilma.this))
                {
                    // Retries the same search URL once on an empty reply; an empty reply again
                    // shows the offline message.
                    SearchTask task = new SearchTask();
                    task.retry = true;
                    task.execute(AppConfig.searchUrl + encodedQuery);
                }
                else
                {
                    // Shown after the second empty reply, or on the first one if the network has
                    // dropped.
                    showToast(getString(R.string.conn_msg3));
                    dialogHelper.showAlertDialog(SearchFilma.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow behaves like the back button.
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
