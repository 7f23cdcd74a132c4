/*
 * Fragment form of the channel list. onCreateView inflates the layout, shows an ad-block warning
 * and starts FilmListTask. FilmListTask downloads and parses the channel JSON into items, retrying
 * once against moreUrl on an empty reply. Taps go to FragmentItemClickListener, which opens the
 * tapped channel's url in brweb.
 */
package com.valvarex.multi.filma.category;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;


import com.app.kanale24.StartupChecks;
import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilmaListFragment extends Fragment
{
    ProgressBar progressBar;
    ListView listView;
    List<Channel> items;
    ChannelAdapter adapter;
    Channel selectedItem;
    DialogHelper dialogHelper = new DialogHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.category_fragment_list, container, false);

        progressBar = view.findViewById(R.id.progressBar1);

        listView = view.findViewById(R.id.lsv_latest);
        listView.setSelector(R.drawable.list_selector);

        items = new ArrayList<Channel>();

        // Runs on every view creation, including when the fragment comes back from the back stack.
        StartupChecks.showAdBlockWarningIfNotBlocked(getActivity());


        if (NetworkUtils.isNetworkAvailable(getActivity()))
        {
            // String concatenation appends the character 1 directly to latestUrl, with no
            // separator.
            new FilmListTask().execute(AppConfig.latestUrl + 1);
        }

        listView.setOnItemClickListener(new FragmentItemClickListener(this));

        return view;
    }

    /**
     * Replaces the adapter with a new one over items; it needs an attached fragment, which
     * onPostExecute ensures with isAdded.
     */
    public void populateList()
    {
        adapter = new ChannelAdapter(getActivity(), R.layout.list_rowfilma, items);
        listView.setAdapter(adapter);
    }

    public void showToast(String msg)
    {
        // Uses Toasty's error style instead of a plain Toast.
        Toasty.error(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Single-use task like the activity's, but it also reads channel_url and checks isAdded before
     * touching views.
     */
    private class FilmListTask extends AsyncTask<String, Void, String>
    {
        // the retry on moreUrl, which is not retried again
        boolean retry;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... url)
        {
            return NetworkUtils.downloadString(url[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // The download can finish after the fragment is detached. getString needs an attached
            // fragment and getActivity would be null, so the result is dropped in that case.
            if (!isAdded())
            {
                return;
            }
            progressBar.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            if (result != null && result.length() != 0)
            {
                try
                {
                    JSONObject rootobj = new JSONObject(result);
                    JSONArray jsonarray = rootobj.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");

                    for(int i = 0; i < jsonarray.length(); i++)
                    {
                        JSONObject obj = jsonarray.getJSONObject(i);

                        Channel channel = new Channel();
                        channel.setId(obj.getInt("id"));
                        channel.setTitle(obj.getString("channel_title"));
                        // channel_url is read here because FragmentItemClickListener opens it.
                        channel.setUrl(obj.getString("channel_url"));
                        channel.setDescription(obj.getString("channel_desc"));
                        channel.setThumbnail(obj.getString("channel_thumbnail"));

                        items.add(channel);
                    }
                }
                catch (JSONException jsonEx)
                {
                    // A parse failure keeps the channels already added, and populateList still
                    // runs.
                    jsonEx.printStackTrace();
                }

                populateList();
            }
            else
            {
                // getActivity is non-null here because of the isAdded check above.
                if (!retry && NetworkUtils.isNetworkAvailable(getActivity()))
                {
                    // Falls back to moreUrl plus 1, once; an empty reply from there too shows the
                    // offline message.
                    FilmListTask task = new FilmListTask();
                    task.retry = true;
                    task.execute(AppConfig.moreUrl + 1);
                }
                else
                {
                    // Shown after the moreUrl fallback also came back empty, or when the network
                    // was down at the first empty reply.
                    showToast(getString(R.string.conn_msg3));
                    dialogHelper.showAlertDialog(getActivity(), getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
                }
            }
        }
    }

}
