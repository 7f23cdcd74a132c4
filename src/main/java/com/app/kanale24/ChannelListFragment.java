/*
 * Shows the channel grid. When the view is created, a background task fetches a JSON channel list
 * from the primary URL. If the result is empty or null, the task retries once on the backup URL;
 * if that also fails, an error toast and dialog are shown. Parsed channels go into channelList,
 * which the adapter then shows in the grid. Password controls are wired to PasswordCheckListener
 * and ResetPasswordListener, and grid taps go to ChannelItemClickListener, which each get this
 * fragment.
 */
package com.app.kanale24;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.kanale24tv_v4.R;
import com.util.DialogHelper;
import com.util.NetworkUtils;
import app.config.AppConfig;
import core.data.model.channel.Channel;
import core.storage.prefs.Preferences;
import core.ui.adapter.ChannelAdapter;

public class ChannelListFragment extends Fragment
{
	ProgressBar progressBar;
    GridView channelGrid; 
    
    List<Channel> channelList;
    ChannelAdapter channelAdapter;
    Channel selectedChannel;
    /**
     * One helper is shared by the offline check in onCreateView and the final failure path in
     * MyTask.
     */
    DialogHelper connectionDialog = new DialogHelper();
    TextView passwordTitle;
    TextView passwordInfo;
    EditText passwordInput;
    Button passwordButton;
    Button goBackButton;
	
   
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) 
    {
    	View v=inflater.inflate(R.layout.category_fragment_ad, container, false);
    	
    	    
    	this.progressBar =(ProgressBar) v.findViewById(R.id.progressBar1);
		this.channelGrid =(GridView) v.findViewById(R.id.lsv_latest);
        this.channelGrid.setSelector(R.drawable.list_selector);
    	 // The list is created before any task runs, because onPostExecute appends to it and
    	 // setupAdapter hands this same instance to the adapter.
    	 this.channelList = new ArrayList<Channel>();

    	StartupChecks.showAdBlockWarningIfNotBlocked(getActivity());

    	Preferences prefs = new Preferences(getActivity().getApplicationContext());

		 // The grid starts hidden behind the password controls; no code in this class makes it
		 // visible again.
		 this.channelGrid.setVisibility(View.GONE);
		 this.channelGrid.setBackgroundResource(R.color.white);

		 this.passwordButton = (Button) v.findViewById(R.id.pwbutton);
		 this.goBackButton = (Button) v.findViewById(R.id.gobackpwch);
		 this.passwordInput = (EditText)v.findViewById(R.id.editTextpwkanale);
		 this.passwordTitle = (TextView) v.findViewById(R.id.pwtxtkanale);
		 this.passwordInfo = (TextView) v.findViewById(R.id.pwtxtkanaleinfo);
		 this.goBackButton.setVisibility(View.GONE);

		 this.passwordButton.setOnClickListener(new PasswordCheckListener(this, prefs));

		 this.goBackButton.setOnClickListener(new ResetPasswordListener(this));

		 // Check network connection
		 if(NetworkUtils.isNetworkAvailable(getActivity()))
		 {
			 // The task is only started when a network is available; otherwise the user goes
			 // straight to the offline toast and dialog.
			 new MyTask().execute(AppConfig.CHANNEL_LIST_URL + "1");
		 }
		 else
		 {
			 // Display toast message for interactive users
			 this.showToast(getString(R.string.conn_msg3));
			 // Show dialog box
			 this.connectionDialog.showAlertDialog(getActivity(),getString(R.string.conn_msg4),getString(R.string.conn_msg2),false);
		 }
		 
		 this.channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
	
    	return v;

    }
    
  
    /**
     * Each instance fetches one URL. The default retry value false marks the primary fetch, and
     * true marks the single backup attempt. Example: primary returns null → a backup task with
     * retry=true runs → if it also returns empty, the error dialog is shown and no third task is
     * made.
     */
    private class MyTask extends AsyncTask<String, Void, String> 
    {
    	// the retry on the backup URL, which is not retried again
    	boolean retry;
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}
    	@Override
    	protected String doInBackground(String... params) {
    		return NetworkUtils.getJSONString(params[0]);
    	}
    	@Override
    	protected void onPostExecute(String result)
    	{
    		super.onPostExecute(result);
    		// The fetch can outlive the fragment; once it is detached, getActivity and getString
    		// cannot be used, so the result is dropped.
    		if (!isAdded()) {
    			return;
    		}
    		
    		 // Both null and "" count as failure and go to the retry branch; any other text goes
    		 // to parsing.
    		 if(result!=null && result.length()!=0)
    		 {
    		 // Parse the JSON array response
    		 try 

			 {
				JSONObject jsonRootObject = new JSONObject(result);
				// channels array
				JSONArray jsonArray = jsonRootObject.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
			    for(int i=0;i<jsonArray.length();i++)
			    {
			    	JSONObject jsonObject = jsonArray.getJSONObject(i);
			    	Channel channel = new Channel();
	    		    // Every field is read with a getter that throws if the key is absent, so one
	    		    // incomplete entry stops parsing of all entries after it.
	    		    channel.setId(jsonObject.getInt("id"));
	    		    channel.setChannelTitle(jsonObject.getString("channel_title"));
	    		    channel.setChannelUrl(jsonObject.getString("channel_url"));
	    		    channel.setChannelDesc(jsonObject.getString("channel_desc"));
	    		    channel.setChannelThumbnail(jsonObject.getString("channel_thumbnail"));
	    		    channel.setChannelType(jsonObject.getString("channel_type"));
					// Add channel to list
	    		    channelList.add(channel);
	    		}

			 }

				catch (JSONException e) {
					// After a parse error, the channels added so far stay in the list, and
					// setupAdapter still runs, so the grid shows a partial list.
					e.printStackTrace();
				}
	 			
	 		// Link the grid with the custom adapter
	 			
	 			setupAdapter();
    			
    		 }
    		 else
			 {
    			 // Check for network connection
				 // Retry with the backup URL
				 if(!retry && NetworkUtils.isNetworkAvailable(getActivity()))
				 {
					 // A new task is needed because an AsyncTask instance can only be executed
					 // once.
					 MyTask task = new MyTask();
					 task.retry = true;
					 task.execute(AppConfig.CHANNEL_LIST_BACKUP_URL + "1");
				 }
				 else
				 {
					 // Display toast message for interactive users
					 showToast(getString(R.string.conn_msg3));
					 // Show dialog box
					 connectionDialog.showAlertDialog(getActivity(),getString(R.string.conn_msg4),getString(R.string.conn_msg2),false);
				 }
			 }		
    	}
    }

    /**
     * Builds a new adapter over the shared channelList each time it is called; it runs after every
     * successful fetch, including when parsing failed.
     */
    public void setupAdapter()
    {
    	this.channelAdapter = new ChannelAdapter(getActivity(),R.layout.list_row_new, channelList);
		this.channelGrid.setAdapter(this.channelAdapter);
		}
    
	public void showToast(String msg)
	{
		Toasty.error(getActivity(), msg, Toast.LENGTH_LONG).show();
	}





    
}
