package com.valvarex.multi.sport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.app.kanale24.AdPopupHelper;
import com.app.kanale24.CategoryItemActivity;
import com.app.kanale24.FacebookLikeClickListener;
import com.app.kanale24.IpRequests;
import com.app.kanale24.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.util.DialogHelper;
import com.util.NetworkUtils;
import com.kanale24tv_v4.R;

import core.data.model.channel.Channel;
import core.ui.adapter.ChannelAdapter;
import app.config.AppConfig;
import core.storage.prefs.Preferences;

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

public class CategoryItemActivitySport extends android.support.v7.app.AppCompatActivity {
	List<Channel> items;
	ListView listView;
	ChannelAdapter adapter;
	ProgressBar progressBar;
	Channel selectedItem;
	private AdView adView;
	private WebView webView;
	InterstitialAd interstitialAd;
	private ImageView searchIcon;
	private ImageView fblikeButton;
	DialogHelper dialogHelper = new DialogHelper();
	String downloadedToken;
	String streamUrl;

	private class NoNavigationWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categoryitem_list);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(AppConfig.sportTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		listView = (ListView) findViewById(R.id.lsv_latest);
		listView.setSelector(R.drawable.list_selector);
		items = new ArrayList<Channel>();
		Preferences appSettings = new Preferences(this);

		String useragent = appSettings.getString("useragentgjeneruar");
		if (useragent.isEmpty()){
			IpRequests.fetchUserAgent(this);
		}
		Settings.checkSportPlayer(this);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		String adUnitID =  appSettings.getString("bannerads");
		adView.setAdUnitId(adUnitID);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adskategori);
		layout.addView(adView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView
				.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adView.setLayoutParams(params);

		adView.setAdListener(new BannerAdListener(this, layout));
		AdRequest.Builder builder2 = new AdRequest.Builder();
		builder2.a("mesothelioma lawyer directory");
		builder2.a("lawyer");
		builder2.a("host");
		builder2.a("sport");
		builder2.a("premium channels");
		builder2.a("Hosting");
		builder2.a("Claim");
		builder2.a("Trading");
		builder2.a("security");
		builder2.a("bitcoin");
		builder2.a("cryptocurrency");
		builder2.a("car");
		builder2.a("gas");
		builder2.a("electricity");
		builder2.a("mortage");
		builder2.a("loans");
		builder2.a("donate");
		builder2.a("credit");
		builder2.a("conference");
		builder2.a("degree");
		builder2.a("Attorney");
		builder2.a("software");
		builder2.a("rehab");
		builder2.a("transfer");
		builder2.a("classes");
		builder2.a("cord blood");
		builder2.a("recovery");
		builder2.a("seo");
		builder2.a("marketing");
		builder2.b(false);
		builder2.a(false);
		AdRequest adRequest2 = builder2.a();
		adView.loadAd(adRequest2);



		searchIcon = (ImageView) findViewById(R.id.kerkoicon);
		searchIcon.setVisibility(View.INVISIBLE);
		searchIcon.setOnClickListener(new SearchDialogClickListener(this));

		fblikeButton = (ImageView) findViewById(R.id.fblikebutton);
		fblikeButton.setOnClickListener(new FacebookLikeClickListener(this));

		webView = (WebView) findViewById (R.id.catbrowser);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NoNavigationWebViewClient());
		String adUrl = AppConfig.bannerPageUrl;
		Map<String, String> extraHeaders = new HashMap<String, String>(2);
		extraHeaders.put("Pragma", "no-cache");
		extraHeaders.put("Cache-Control", "no-cache");
		extraHeaders.put("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", AppConfig.authUser, AppConfig.authPassword).getBytes(), Base64.NO_WRAP));


		webView.loadUrl(adUrl, extraHeaders);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			Log.e("Internet", "Interneti Aktiv");
		} else {
			Log.e("Internet", "Interneti Jo Aktiv");
			webView.setVisibility(View.GONE);
		}

		if (NetworkUtils.isNetworkAvailable(this)) {
			new ChannelListTask().execute(AppConfig.serverUrl + AppConfig.sportPath);
		}

		if(AppConfig.showPopup.equals("1")) {
			AdPopupHelper.showAdDialog(this);
		}
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(appSettings.getString("interstital"));
		com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
		builder.a("mesothelioma lawyer directory");
		builder.a("lawyer");
		builder.a("host");
		builder.a("sport");
		builder.a("premium channels");
		builder.a("Hosting");
		builder.a("Claim");
		builder.a("Trading");
		builder.a("security");
		builder.a("bitcoin");
		builder.a("cryptocurrency");
		builder.a("car");
		builder.a("gas");
		builder.a("electricity");
		builder.a("mortage");
		builder.a("loans");
		builder.a("donate");
		builder.a("credit");
		builder.a("conference");
		builder.a("degree");
		builder.a("Attorney");
		builder.a("software");
		builder.a("rehab");
		builder.a("transfer");
		builder.a("classes");
		builder.a("cord blood");
		builder.a("recovery");
		builder.a("seo");
		builder.a("marketing");
		builder.b(false);
		builder.a(false);
		final com.google.android.gms.ads.AdRequest adRequest = builder.a();
		interstitialAd.setAdListener(new CategoryAdListener(this, adRequest));
		interstitialAd.loadAd(adRequest);

		listView.setLongClickable(true);
		listView.setOnItemClickListener(new CategoryItemClickListener(this, adRequest));
		listView.setOnItemLongClickListener(new CategoryItemLongClickListener(this));
	}

	public boolean pickRandom() {
		return new Random().nextBoolean();
	}

	final void fetchToken() {
		DownloadTaska tokenTask = new DownloadTaska();
		Preferences appSettings = new Preferences(getApplicationContext());
		String tokenUrl = appSettings.getString("albaniantv_tokendown");
		try {
			downloadedToken = tokenTask.execute(tokenUrl).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			downloadedToken = null;
		} catch (ExecutionException e) {
			e.printStackTrace();
			downloadedToken = null;
		}
		Log.i("TOKENAlbacast", "[redacted]");

	}
	public class DownloadTaska extends AsyncTask<String, Void, String> {

		Preferences appSettings = new Preferences(getApplicationContext());

		String userAgent = appSettings.getString("albaniantv_useragent");

		@Override
		protected String doInBackground(String... urls) {

			HttpURLConnection connection = null;
			try {
				URL url = new URL(urls[0]);

				connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestProperty("User-Agent", userAgent);

				InputStream in = connection.getInputStream();
				InputStreamReader reader = new InputStreamReader(in);

				int data = reader.read();
				String token = "";

				while (data != -1) {
					char current = (char) data;
					data = reader.read();
					token += current;
				}
				reader.close();
				return token;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			return "Failed";
		}
	}

	public String getFacebookPageUrl(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo e = pm.getPackageInfo("com.facebook.katana", 0);
			int versionCode = e.versionCode;
			return versionCode >= 3002850 ? "fb://page/" + CategoryItemActivity.facebookPageId : "fb://page/" + CategoryItemActivity.facebookPageId;
		} catch (PackageManager.NameNotFoundException ex) {
			return CategoryItemActivity.facebookUrl;
		}
    }

	@Override
		public void onResume() {
		super.onResume();
		if (NetworkUtils.isNetworkAvailable(this)) {
			new ChannelListTask().execute(AppConfig.serverUrl + AppConfig.sportPath);
		}
	}

	public void refreshList()
	{
		adapter = new ChannelAdapter(this, R.layout.list_row, items);
		listView.setAdapter(adapter);
	}

    private class ChannelListTask extends AsyncTask<String, Void, String> {
		// the retry on the backup server, which is not retried again
		boolean retry;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params)
		{
			String result = NetworkUtils.fetchUrl(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			progressBar.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			items.clear();
			if(result != null && result.length() != 0) {
				try{
				JSONObject mainObject = new JSONObject(result);
				JSONArray pageArray = mainObject.getJSONArray("kanale24_te_qifsha_ropt_nqs_i_vjedh");
					for(int i = 0; i < pageArray.length(); i++){
						JSONObject object = pageArray.getJSONObject(i);
						Channel page = new Channel();
						page.setId(object.getInt("id"));
						page.setTitle(object.getString("channel_title"));
						page.setUrl(object.getString("channel_url"));
						page.setDescription(object.getString("channel_desc"));
						page.setType(object.getString("channel_type"));
						page.setThumbnail(object.getString("channel_thumbnail"));
						page.setReferer(object.getString("channel_refer"));
						items.add(page);
					}
				} catch(JSONException e){
					e.printStackTrace();
				}
				refreshList();
			}else {
				// Empty response: retry once on the backup server while online
				if (!retry && NetworkUtils.isNetworkAvailable(CategoryItemActivitySport.this)) {
					ChannelListTask task = new ChannelListTask();
					task.retry = true;
					task.execute(AppConfig.backupServerUrl + AppConfig.sportPath);
				} else {
					showToast(getString(R.string.conn_msg3));
					dialogHelper.showDialog(CategoryItemActivitySport.this, getString(R.string.conn_msg4), getString(R.string.conn_msg2), false);
				}
			}
		}
	}

	public void showToast(String msg){
		Toast.makeText(CategoryItemActivitySport.this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
