/*
 * Shows a movie page in a WebView and, when handleVideoLink is called with a link, asks the user
 * in a dialog whether to open, download or close it. onCreate takes the page address from the
 * launching intent or from saved state, configures the WebView, shows a random tip and installs
 * VideoWebViewClient before loading the page. The launched flag lets at most one dialog appear per
 * resume, and backPressed turns the first back press into a WebView history step. kliko and
 * tapSequence feed synthetic touches through the activity's own dispatch, so whatever view sits at
 * the screen centre receives them.
 */
package com.app.kanale24;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.kanale24tv_v4.R;

import java.util.Random;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

public class brfil extends AppCompatActivity {

    WebView webView;
    String url;
    String pendingUrl;
    CountDownTimer timer = null;
    TextView infoText;
    ProgressBar loadingBar;
    boolean backPressed = false;
    /**
     * 0 means no dialog has been shown since the last onResume; handleVideoLink sets it to 1.
     */
    int launched = 0;

    final static Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to run before setContentView, because Android throws once content has
        // been added to the window.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_webbrowser);
        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setTitle(AppConfig.movieTitle);
        setSupportActionBar(topToolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A fresh start reads the "url" extra, or null if there are no extras. A recreated
        // activity reads the value stored by onSaveInstanceState under the same key.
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
       Log.e("URLFINALE: ",""+url);
        pendingUrl = "";

        webView = (WebView)findViewById(R.id.webView1_act);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().supportZoom();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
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

        loadingBar = (ProgressBar) findViewById(R.id.loading_webview);


        // AppConfig.tips must hold at least one entry, because Random.nextInt(0) throws
        // IllegalArgumentException and would end onCreate here. With 5 tips, the index is 0 to 4.
        int stringArrayLenght = AppConfig.tips.length;
        String randomTip = AppConfig.tips[random.nextInt(stringArrayLenght)];
        infoText = (TextView) findViewById(R.id.infowebview);
        infoText.setText("Ju Lutem Prisni Po Gjehet Linku Per Filmin :)\nNese Nuk Punon Ju Lutem Provojeni Prap :)\n\nKlikoni Tek Filmi Per Tu Hapur Nese Nuk Hapet Automatikisht :)\n\n\n\nTIP: " + randomTip);

        loadingBar = (ProgressBar)findViewById(R.id.loading_webview);
        try {
            // Only the last setWebViewClient call takes effect, so this client replaces the plain
            // ones set above and handles the page. It gets the activity and the tips count. An
            // exception from this call or from loadUrl is caught and ignored, so onCreate still
            // completes.
            webView.setWebViewClient(new VideoWebViewClient(this, stringArrayLenght));
            webView.loadUrl(url);

        } catch (Exception e) {

        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Clearing the flag lets handleVideoLink show again after the user comes back from
        // another screen.
        launched = 0;
    }

    // keeps the page address for a recreated screen (onCreate reads it back)
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("url", url);
    }

    /**
     * The View argument is ignored; a click only triggers the synthetic touch sequence.
     */
    public void kliko(View v) {

        tapSequence();
    }

    public void handleVideoLink(final String url) {

        // only the first call shows the dialog until the activity resumes again
        if(launched == 0){
            launched = 1;
            Preferences preferences = new Preferences(this);
            // Mode 0 is Context.MODE_PRIVATE. These "filma_player" preferences are passed to the
            // callback that handles the open button.
            final SharedPreferences filmaplayersetttings = getSharedPreferences("filma_player", 0);
            // Each of the three callbacks gets this activity. The open and download callbacks also
            // get the link that was passed in, and the close callback gets no link.
            new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                    .a(AppConfig.movieTitle)
                    .b(AppConfig.movieTitle + " Eshte Gati Te Shikohet ose Shkarkohet")
                    .a(Style.HEADER_WITH_TITLE)
                    .b(true)
                    .a(true)
                    .c(false)
                    .c("Hape")
                    .e("Mbylle")
                    .d("Shkarkoje")
                    .a(new PlayerLauncherCallback(this, url, filmaplayersetttings))

                    .c(new ExitPlayerCallback(this))

                    .b(new DownloadCallback(this, url))
                    .a().show();

        }

    }

    @Override
    public void onBackPressed() {

        // Only a press made while backPressed is set reaches the default handler and closes the
        // activity. Otherwise the WebView steps back, a toast asks for a second press, and a
        // runnable is scheduled.
        if (backPressed) {
            super.onBackPressed();
        } else {
            webView.goBack();
            backPressed = true;
            Toast.makeText(this, "Preke Serisht 'BACK' Per Ta Mbyllur",  Toast.LENGTH_SHORT).show();
            // A Handler created on the main thread posts ResetWebRunnable to that thread after
            // 2000 ms.
            new Handler().postDelayed(new ResetWebRunnable(this), 2000L);
        }
    }

    // simulates a tap in the middle of the screen
    public void tapSequence() {
        // The action codes are 0 = ACTION_DOWN, 1 = ACTION_UP and 2 = ACTION_MOVE. The order down,
        // move, move, up, down, up gives a press with small moves and then a second plain tap, all
        // at the same point.
        sendTap(0);
        sendTap(2);
        sendTap(2);
        sendTap(1);
        sendTap(0);
        sendTap(1);
    }

    /**
     * The target is the centre of the default display. For example, a 1080×1920 screen gives x =
     * 540 and y = 960, using integer division.
     */
    private void sendTap(int action){
        int x,y;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        y = dm.heightPixels;
        x = dm.widthPixels;
        x = x / 2;
        y = y / 2;

        // The down time is now and the event time is 100 ms later, with metaState 0. The activity
        // then routes the event as if it came from the screen.
        MotionEvent evt = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, action, x, y, 0);
        dispatchTouchEvent(evt);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // toolbar home button acts as back

                onBackPressed();

                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the argument unchanged.
     */
    public String resolveSuffix(String word) {
        return word;
    }

}
