/*
 * Web page screen for a given address and title. It configures a WebView with JavaScript, DOM
 * storage, zoom and wide viewport, requests an interstitial ad whose unit id comes from
 * Preferences, and loads the page through Mp4WebViewClient. Given a final address, openPlayer
 * offers a dialog to play it, download it or go back, at most once per resume. The menu reloads,
 * navigates or closes the page. Back is handled 100 ms later by WebViewBackRunnable, and
 * simulateTaps feeds synthetic touches at the screen center into the activity.
 */
package com.app.kanale24;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kanale24tv_v4.R;

import core.storage.prefs.Preferences;

public class brweb extends AppCompatActivity {
	WebView webView;
	String url;
	String pageTitle;
	String pendingUrl;
	ProgressBar progressBar;
	InterstitialAd interstitialAd;
	CountDownTimer countDownTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Request the action bar window feature
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		// requestFeature must run before setContentView adds content, otherwise Android throws, so
		// this order is required.
		setContentView(R.layout.act_web);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		pageTitle = getIntent().getStringExtra("title");
		toolbar.setTitle(pageTitle);

		setSupportActionBar(toolbar);

		// A fresh start takes the "url" extra from the Intent, or null with no extras. A recreated
		// screen takes it from the state that onSaveInstanceState wrote.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				url = null;
			} else {
				url = extras.getString("url");
			}
		} else {
			url = (String) savedInstanceState.getSerializable("url");
		}

		Log.e("URL Fillim: ", "" + url);

		
		pendingUrl = "";

		webView = (WebView) findViewById(R.id.webView1_webeb);
		webView.setWebChromeClient(new WebChromeClient());
		// Any WebViewClient keeps link navigation inside this WebView; loadPage later replaces
		// this plain one with Mp4WebViewClient.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().supportZoom();
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setClickable(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		progressBar = (ProgressBar) findViewById(R.id.loading_webview);
		
		Preferences prefs = new Preferences(this); 
		interstitialAd = new InterstitialAd(this);
		 // The ad unit id is the "interstital" preference that StartupChecks fills from the remote
		 // app data.
		 interstitialAd.setAdUnitId(prefs.getString("interstital"));
         AdRequest.Builder builder = new AdRequest.Builder();
         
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
		 AdRequest adRequest =  builder.build();		   
		interstitialAd.setAdListener(new AdLoadListener(this,adRequest));
         interstitialAd.loadAd(adRequest);

		 if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				interstitialAd.loadAd(adRequest);
				interstitialAd.show();
			}
		 
		 // The page load starts straight after the ad calls and does not wait for any ad to load
		 // or close.
		 loadPage();
	}

	/**
	 * Installs Mp4WebViewClient before loadUrl, so that client sees this load and every later
	 * navigation. Any exception while loading is printed, and the screen stays open.
	 */
	public void loadPage() {

		progressBar = (ProgressBar) findViewById(R.id.loading_webview);

		try {
			webView.setWebViewClient(new Mp4WebViewClient(this));
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting dialogShown lets openPlayer show its dialog again once the user returns to
		// this screen.
		dialogShown = 0;
	}

	// keeps the page address for a recreated screen (onCreate reads it back)
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("url", url);
	}

	/**
	 * Layout onClick target: a click on the view runs the synthetic tap sequence.
	 */
	public void kliko(View view) {
		simulateTaps();
	}

	boolean isPaused = false;

	// Simulates a sequence of taps at the center of the screen
	public void simulateTaps() {
		// Down, two moves and up, then another down and up, all at the same point: a drag-like
		// gesture followed by a single tap.
		sendTouch(MotionEvent.ACTION_DOWN);
		sendTouch(MotionEvent.ACTION_MOVE);
		sendTouch(MotionEvent.ACTION_MOVE);
		sendTouch(MotionEvent.ACTION_UP);
		sendTouch(MotionEvent.ACTION_DOWN);
		sendTouch(MotionEvent.ACTION_UP);
	}

	/**
	 * Builds one MotionEvent of the given type at the display center and dispatches it into this
	 * activity's own view tree. Integer division halves the size before the float conversion, so
	 * 1080x1920 pixels gives x=540, y=960. eventTime is 100 ms after downTime, and each call takes
	 * a fresh downTime.
	 */
	private void sendTouch(int type) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		long downTime = SystemClock.uptimeMillis();
		long eventTime = SystemClock.uptimeMillis() + 100;
		float x = width / 2;
		float y = height / 2;
		int metaState = 0;
		MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, type, x, y, metaState);

		dispatchTouchEvent(motionEvent);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu runs each time the menu is shown, so clearing first keeps the items
		// from being inflated again on top of the old ones.
		menu.clear();
		getMenuInflater().inflate(R.menu.webb, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.refresh_web) {
			webView.reload();
		}
		// Close empties and destroys the WebView, then finishes. After destroy the WebView must
		// not be touched again.
		if (id == R.id.close_web) {
			webView.loadUrl("");
			webView.destroy();
			finish();
		}
		if (id == R.id.forward_web) {
			webView.goForward();
		}
		if (id == R.id.back_web) {
			webView.goBack();
		}

		return super.onOptionsItemSelected(item);
	}

	public String echo(String value) {
		return value;
	}

	
	@Override
	public void onBackPressed() {
		// The default back behavior is never called here; WebViewBackRunnable runs 100 ms later on
		// the main thread's Handler.
		new Handler().postDelayed(new WebViewBackRunnable(this), 100);	
	}
	
	int dialogShown=0;
	/**
	 * Shows the play/download/close dialog for nexturl only while dialogShown is 0, then sets it
	 * to 1. Repeated calls show one dialog until onResume resets the flag, and closing the dialog
	 * does not reset it.
	 */
	public void openPlayer(final String nexturl) {
		if (dialogShown == 0) {
			dialogShown = 1;

			Log.e("Url FInale",nexturl);

			AlertDialog.Builder alertDialogBuilder;
			// The Material dark alert theme exists only from API 21, so older devices get the
			// default theme.
			if(Build.VERSION.SDK_INT >= 21){
				alertDialogBuilder = new AlertDialog.Builder(brweb.this, android.R.style.Theme_Material_Dialog_Alert);
			} else {
				alertDialogBuilder = new AlertDialog.Builder(brweb.this);
			}
			alertDialogBuilder.setTitle("Filmi/Seriali Eshte Gati");
			 alertDialogBuilder
		        .setMessage("Filmi/Seriali eshte Gati Te Shkarkohet Ose Shikohet")
		        .setCancelable(true)
		        .setPositiveButton("Hape", new VideoPlayerClickListener(brweb.this, nexturl))
		        .setNegativeButton("Shkarkoje", new DownloadClickListener(brweb.this, nexturl))
			    .setNeutralButton("Mbylle", new BackClickListener(brweb.this));
		        
				alertDialogBuilder.show();
}}

}
