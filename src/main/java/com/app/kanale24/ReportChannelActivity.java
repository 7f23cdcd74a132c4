/*
 * Shows a report screen for one channel: its name and image come from the launching intent, the
 * help text from the "raportimetext" preference, and a web view loads AppConfig.reportPageUrl with
 * no-cache and HTTP Basic auth headers. Missing IP, country or city preferences trigger
 * IpRequests.fetchIpInfo first. The submit button is handed to ReportClickListener together with
 * the same Preferences object. The inner Report task fetches one URL off the main thread behind a
 * blocking progress dialog and toasts each "msg" from the reply's "LIVETV" array.
 */
package com.app.kanale24;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.util.NetworkUtils;

import app.config.AppConfig;
import core.common.ImageLoader;
import core.storage.prefs.Preferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportChannelActivity extends AppCompatActivity {

    String serverName,channelId, channelName, channelDesc, channelImageUrl, channelDisplayName,reporterIp,reportTime,reportText;
    private FirebaseAnalytics analytics;
    TextView channelNameView,channelDescView;
    Button submitButton;
    EditText commentInput;
    ImageView channelImage;
    ImageLoader imageLoader;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.kanale24tv_v4.R.layout.activity_reportchannel);
        Toolbar toolbar = findViewById(com.kanale24tv_v4.R.id.toolbar);
        toolbar.setTitle(AppConfig.reportTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        channelImage = findViewById(com.kanale24tv_v4.R.id.img_channel);
        channelNameView = findViewById(com.kanale24tv_v4.R.id.txt_channelname);
        channelDescView = findViewById(com.kanale24tv_v4.R.id.txt_channeldesc);
        commentInput = findViewById(com.kanale24tv_v4.R.id.edt_comment);
        submitButton = findViewById(com.kanale24tv_v4.R.id.btn_submit);
        imageLoader = new ImageLoader(this);
        Preferences prefs = new Preferences(this);
        channelDescView.setText(prefs.getString("raportimetext"));
        // Any one of the three values being empty is enough to refetch; non-empty values are kept
        // as they are.
        if (prefs.getString("userip").isEmpty() || prefs.getString("country").isEmpty() || prefs.getString("city").isEmpty()) {
            IpRequests.fetchIpInfo(this);
        }

        webView = (WebView) findViewById(com.kanale24tv_v4.R.id.webView2);
        webView.getSettings().setAppCacheEnabled(false);
        FlurryAgent.logEvent("Raportohet_Kanal");

        //firebase analystics
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The event parameter holds the CHNAME extra, which is null if the launching intent did
        // not set it.
        bundle.putString("Hapet_Raporto_Kanalin", getIntent().getStringExtra("CHNAME"));
        analytics.logEvent("Hapet_Raporto_Kanalin", bundle);

        String url_ad = AppConfig.reportPageUrl;
        webView.getSettings().setJavaScriptEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Offline, the web view is only hidden; the load below still runs.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Log.e("Internet", "Interneti Aktiv");
        } else {
            Log.e("Internet", "Interneti Jo Aktiv");
            webView.setVisibility(View.GONE);
        }

        Map<String, String> headers = new HashMap<>(2);
        headers.put("Pragma", "no-cache");
        headers.put("Cache-Control", "no-cache");
        // Credentials are joined as "user:password" and Base64-encoded without line breaks; for
        // user "u" and password "p", "u:p" becomes "dTpw" and the header reads "Basic dTpw".
        String string = String.format("%s:%s", AppConfig.authUser, AppConfig.authPassword);
        String base64 = Base64.encodeToString(string.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", "Basic " + base64);
        webView.loadUrl(url_ad, headers);

        final Intent intent = getIntent();
        channelId = intent.getStringExtra("ID");
        channelName = intent.getStringExtra("NAME");
        channelDesc = intent.getStringExtra("DESC");
        channelImageUrl = intent.getStringExtra("IMAGE");
        channelDisplayName = intent.getStringExtra("CHNAME");
        reportText = intent.getStringExtra("Raportimi");
        reporterIp = intent.getStringExtra("MERRIP");
        reportTime = intent.getStringExtra("ORA");
        serverName = intent.getStringExtra("server");
        channelNameView.setText(channelName);
        // The DESC extra must be present, because length() is called on it directly and a missing
        // extra throws here.
        int desclenght = channelDesc.length();
        imageLoader.displayImage(channelImageUrl, channelImage);
        // The listener gets this activity and the Preferences instance created above.
        submitButton.setOnClickListener(new ReportClickListener(this, prefs));
    }

    /**
     * One-shot request: show progress, fetch urls[0] in the background, then report the server's
     * messages. An AsyncTask instance can be executed only once.
     */
    class Report extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ReportChannelActivity.this);
            progressDialog.setMessage("Ju Lutem Prisni...");
            // Not cancelable, so the user cannot leave while the request runs; it is closed in
            // onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Only the first URL is used; any further arguments are ignored.
            String content = NetworkUtils.fetchContent(urls[0]);
            return content;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // Closing the dialog also leaves the screen through onBackPressed, before the reply is
            // inspected.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
                onBackPressed();
            }
            // A reply like {"LIVETV":[{"msg":"ok"}]} toasts "ok"; a reply without LIVETV or msg
            // throws JSONException, which is only printed. A null or empty reply shows the nodata
            // string.
            if(content != null && content.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    JSONArray jsonArray = jsonObj.getJSONArray("LIVETV");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonChannel = jsonArray.getJSONObject(i);
                        showToast(jsonChannel.getString("msg"));
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                showToast(getString(com.kanale24tv_v4.R.string.nodata));
            }
        }
    }

    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in onCreate; it acts like Back and the
        // event is consumed.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
