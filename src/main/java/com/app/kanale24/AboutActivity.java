/*
 * Shows an update screen. It either offers to download and install a newer APK or, when installing
 * from unknown sources is off, offers a way into the security settings. onCreate reads the
 * download address and file name from Preferences and picks which views to show.
 * DownloadFileFromURL then streams the file into the app's external files folder and drives the
 * progress dialog that onCreateDialog builds for id 0. After a successful download, onPostExecute
 * hands the saved file to the package installer, closes this activity and ends the process.
 */
package com.app.kanale24;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import core.storage.prefs.Preferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AboutActivity extends AppCompatActivity {

    ImageView unknownSourcesImage;

    private ProgressDialog progressDialog;
    Button downloadButton,unknownSourcesButton;
    TextView unknownSourcesText;
    TextView installProgressText,installInstallText;

    Preferences config;
    String updateUrl;
    private String updateApkName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new Preferences(this);
        // Both values are read once here. updateApkName names the file that the download writes
        // and that the installer later opens, so both steps see the same name.
        updateUrl = config.getString("UpdateURL");
        updateApkName = config.getString("UpdateAPKName");
        setContentView(R.layout.about);
        this.downloadButton = (Button) findViewById(R.id.filloshkarkimin_buton);
        installProgressText = (TextView) findViewById(R.id.install_gati_txt);
        installInstallText = (TextView) findViewById(R.id.install_gatiinstall_txt);
        unknownSourcesImage = (ImageView) findViewById(R.id.unknownsourcesimg);
        this.unknownSourcesButton = (Button) findViewById(R.id.unknownsourcesbuton);
        this.unknownSourcesText = (TextView) findViewById(R.id.unkonwnsourcestext);
        downloadButton.setOnClickListener(new UpdateDownloadClickListener(this));
        unknownSourcesButton.setOnClickListener(new SecuritySettingsClickListener(this));

        int getApp;
        try {
            // The setting is 1 when installing from unknown sources is allowed. If the setting
            // cannot be found, the exception is caught and none of the visibility changes below
            // run.
            getApp  = android.provider.Settings.Secure.getInt(getContentResolver(), "install_non_market_apps");
            if(getApp==1){
                installInstallText.setVisibility(View.VISIBLE);
                installProgressText.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                // if the return is not 1, your application is not allowed to install apps from unknown sources.
                unknownSourcesImage.setVisibility(View.VISIBLE);
                unknownSourcesButton.setVisibility(View.VISIBLE);
                unknownSourcesText.setVisibility(View.VISIBLE);
            }
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the one that showDialog and dismissDialog use in the download task; any other id
        // produces no dialog.
        switch (id) {
            case 0: // we set this to 0
                progressDialog = new ProgressDialog(this,R.style.MyTheme);
                progressDialog.setMessage("Po Shkarkohet Versioni i Ri...");
                progressDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentages that doInBackground publishes.
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    @Override
    public void onRestart() {

        // Finishing and relaunching the same intent runs onCreate again, so the unknown-sources
        // check is repeated, for example after the user comes back from the settings screen.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onBackPressed() {

        // With false, the task moves to the back only when this activity is the root of its task.
        // The default back handling is not called, so the activity is never finished here.
        moveTaskToBack(false);

    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // f_url[0] is the address passed to execute; the file name comes from
                // updateApkName, read in onCreate.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file into the app's own folder, where other apps can't replace it
                input = new BufferedInputStream(url.openStream(), 8192);
                // The length came from the first connection, but the bytes are read through a
                // second request opened by openStream. An existing file with the same name is
                // overwritten.
                output = new FileOutputStream(new File(getExternalFilesDir(null), updateApkName));

                byte data[] = new byte[1024];

                // total is a long, so total*100 cannot overflow on large files. For example, 512
                // of 2048 bytes gives 51200/2048 = 25 percent.
                long total = 0;

                // read returns -1 at the end of the stream. A read may fill fewer than 1024 bytes,
                // so only the first count bytes are written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress.... (only when the server gave the length)
                    if (lenghtOfFile > 0) publishProgress(""+(int)((total*100)/lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // Returning the error text tells onPostExecute to skip installing; success returns
                // null.
                return e.toString();
            } finally {
                // closing streams
                try {
                    // Output is closed first. A failure while closing is only logged and does not
                    // change the result already chosen.
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                }
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
            // Progress arrives as a decimal string and is parsed back to an int for the dialog.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String result) {

            // Closes the dialog that onPreExecute showed, before either outcome is handled.
            dismissDialog(0);
            // a failed download (result holds its error) installs nothing
            if (result != null) {
                Toast.makeText(AboutActivity.this, "Dicka Ndodhi Gabim Provoni Serisht", Toast.LENGTH_SHORT).show();
                return;
            }

            // The Uri points at the same folder and file name that doInBackground wrote.
            Uri apkUri = Uri
                    .fromFile(new File(getExternalFilesDir(null), updateApkName));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This extra asks the installer to treat the package as coming from the invoking app
            // rather than from an unknown source.
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);

            // setFlags replaces the flags set above, so the intent ends up with both NEW_TASK and
            // CLEAR_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

            // Ends this app's process with status 1 once the installer activity has been started.
            System.exit(1);
        }

    }
}
