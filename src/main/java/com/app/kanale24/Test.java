/*
 * Test screen whose button listener receives this activity; downloadToken fetches a token and
 * builds a stream address from it. DownloadTaska performs an HTTP GET with Basic authentication
 * and returns either the response body or "Failed". The token is the response from its last '?'
 * onward. playStream appends it to AppConfig.testStreamUrl and passes the result to an external
 * player activity. If that activity can't be found and its package is not installed, a dialog with
 * install and settings callbacks is shown.
 */
package com.app.kanale24;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.kanale24tv_v4.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

public class Test extends AppCompatActivity {

    Button downloadTokenButton;
    Button openPlayerButton;
    TextView tokenTextView;
    /**
     * Written by downloadToken and read by playStream, so playStream relies on downloadToken
     * having set it first.
     */
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("TEST");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tokenTextView = (TextView) findViewById(R.id.tests_textview_tokendown);
        downloadTokenButton = (Button) findViewById(R.id.tests_button_shkarkoToken);
        openPlayerButton = (Button) findViewById(R.id.tests_button_hapekanalin);

        downloadTokenButton.setOnClickListener(new DownloadTokenClickListener(this));
    }

    final void downloadToken(){
        AsyncTask task = new DownloadTaska();
        String toke = null;
        Preferences dbs = new Preferences(getApplicationContext());


        try {
            // get() blocks the calling thread until doInBackground returns, so toke holds the body
            // or "Failed".
            toke = (String) task.execute(new String[]{AppConfig.testTokenUrl}).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted or failed task leaves toke null, which the check below sends to the
            // error toast.
            toke  = null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            toke  = null;
        }

        token=toke;
        Log.i("DownToken", toke);

        // the token is the query part of the response; a response without one is reported as an error
        if (token != null && token.lastIndexOf("?") >= 0) {

            token = token.substring(token.lastIndexOf("?"));
            tokenTextView.setText(token);

            playStream();

        } else {
            Toast.makeText(this, "Dicka Ndodhi Gabim Provoni Serisht", Toast.LENGTH_SHORT).show();
        }

    }



    private void playStream(){

        String urlfinal = AppConfig.testStreamUrl+token;
        Log.e("URLFINAL: ",""+urlfinal);

        Bundle extras = new Bundle();
        // The path extra carries the address followed by a space and a user-agent setting in one
        // string.
        extras.putString("path", urlfinal + " user-agent=" + "09");
        extras.putString("name", "TEST");

        extras.putBoolean("HiddenMode", true);
        extras.putBoolean("NoExitPrompt", true);
        extras.putBoolean("HideBufferLine", true);
        Intent intent = null;

        try {
            intent = new Intent();
            // An explicit component name means no other player can take the intent, so a missing
            // activity raises ActivityNotFoundException.
            intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
            intent.putExtras(extras);
            // Request code 100 marks a result coming back from this player call.
            startActivityForResult(intent, 100); // 100 - for player call

        } catch (ActivityNotFoundException e) {

            // The dialog appears only when the player package is absent; if it is installed but
            // the activity still wasn't found, nothing is shown.
            if (!isPackageInstalled("co.wuffy.player", this)) {
                try {
                    new MaterialStyledDialog.Builder(this)
                            .a("Kujdes :)")
                            .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                            .setStyle(Style.HEADER_WITH_TITLE)
                            .b(Boolean.valueOf(true)).a(Boolean.valueOf(true)).c(Boolean.valueOf(true))
                            .c("Instalo Tani").e("Ndrysho Player")
                            .a(new InstallWuffyCallback(this))
                            .c(new TestSettingsButtonCallback(this))

                            .a()
                            .show();

                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Inner class, so it can use the activity's application context; the first url passed to
     * execute is the one fetched.
     */
    public class DownloadTaska extends AsyncTask<String, Void, String> {
        Preferences helper = new Preferences(getApplicationContext());
        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                String userPassword = "USERNAME_PLACEHOLDER" + ":" + "PASSWORD_PLACEHOLDER";
                // NO_WRAP keeps the Base64 text on one line, since a line break would corrupt the
                // header.
                urlConnection.setRequestProperty("Authorization", "Basic " +
                        Base64.encodeToString(userPassword.getBytes(), Base64.NO_WRAP));
                InputStream in = urlConnection.getInputStream();
                InputStreamReader isw = new InputStreamReader(in);

                // Reads one character at a time until read() returns -1 at end of stream, building
                // the whole body as a string.
                String s="";
                int n = isw.read();

                while (n != -1) {
                    s += (char) n;
                    n = isw.read();
                }
                isw.close();

                return s;


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Disconnects on both success and failure, once the connection has been opened.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return "Failed";
        }
    }
}
