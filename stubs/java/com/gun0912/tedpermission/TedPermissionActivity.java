// Stand-in for TedPermission's asking activity (the missing half of the vendored permission
// library): rationale dialog, system request, denied dialog with an optional settings button,
// then a PermissionResult posted on the vendored MainThreadBus. Needs a translucent no-title
// theme in the manifest.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.gun0912.tedpermission.bus.MainThreadBus;
import com.gun0912.tedpermission.bus.PermissionResult;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE_MESSAGE = "rationale_message";
    static final String EXTRA_RATIONALE_CONFIRM_TEXT = "rationale_confirm_text";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    static final String EXTRA_DENIED_CLOSE_TEXT = "denied_close_text";
    static final String EXTRA_SETTINGS_BUTTON = "settings_button";
    static final String EXTRA_SETTINGS_BUTTON_TEXT = "settings_button_text";

    private static final int REQUEST_CODE = 10;

    private String[] permissions;
    private String deniedMessage;
    private String deniedCloseText;
    private boolean settingsButton;
    private String settingsButtonText;
    private boolean resultPosted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new String[0];
        }
        deniedMessage = intent.getStringExtra(EXTRA_DENIED_MESSAGE);
        deniedCloseText = orDefault(intent.getStringExtra(EXTRA_DENIED_CLOSE_TEXT), "Close");
        settingsButton = intent.getBooleanExtra(EXTRA_SETTINGS_BUTTON, false);
        settingsButtonText = orDefault(intent.getStringExtra(EXTRA_SETTINGS_BUTTON_TEXT), "Settings");
        if (savedInstanceState != null) {
            return;
        }

        String rationale = intent.getStringExtra(EXTRA_RATIONALE_MESSAGE);
        if (TextUtils.isEmpty(rationale)) {
            requestPermissionsNow();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(orDefault(intent.getStringExtra(EXTRA_RATIONALE_CONFIRM_TEXT), "OK"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissionsNow();
                            }
                        })
                .show();
    }

    private void requestPermissionsNow() {
        if (permissions.length == 0) {
            postResultAndFinish(new ArrayList<String>());
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        ArrayList<String> denied = new ArrayList<String>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (denied.isEmpty() || TextUtils.isEmpty(deniedMessage)) {
            postResultAndFinish(denied);
            return;
        }
        showDeniedDialog(denied);
    }

    private void showDeniedDialog(final ArrayList<String> denied) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(deniedMessage)
                .setCancelable(false)
                .setNegativeButton(deniedCloseText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postResultAndFinish(denied);
                    }
                });
        if (settingsButton) {
            builder.setPositiveButton(settingsButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivity(settings);
                    postResultAndFinish(denied);
                }
            });
        }
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Left without an answer (e.g. back pressed): whatever is not granted counts as denied.
        if (!resultPosted && isFinishing()) {
            ArrayList<String> denied = new ArrayList<String>();
            for (String permission : permissions) {
                if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            resultPosted = true;
            MainThreadBus.getInstance().post(new PermissionResult(denied.isEmpty(), denied));
        }
        super.onDestroy();
    }

    private void postResultAndFinish(ArrayList<String> denied) {
        if (!resultPosted) {
            resultPosted = true;
            MainThreadBus.getInstance().post(new PermissionResult(denied.isEmpty(), denied));
        }
        finish();
    }

    private static String orDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
