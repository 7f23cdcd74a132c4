// Stand-in for TedPermission's builder: the missing half of the vendored
// permission library. Granted permissions answer at once; otherwise TedPermissionActivity asks
// and posts a PermissionResult on the vendored MainThreadBus, which this builder receives.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.gun0912.tedpermission.bus.MainThreadBus;
import com.gun0912.tedpermission.bus.PermissionResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions;
    private String rationaleMessage;
    private String rationaleConfirmText;
    private String deniedMessage;
    private String deniedCloseText;
    private boolean settingsButton;
    private String settingsButtonText;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(String message) {
        this.rationaleMessage = message;
        return this;
    }

    public TedPermission setDeniedMessage(String message) {
        this.deniedMessage = message;
        return this;
    }

    public TedPermission setGotoSettingButton(boolean show) {
        this.settingsButton = show;
        return this;
    }

    public TedPermission setGotoSettingButtonText(String text) {
        this.settingsButtonText = text;
        return this;
    }

    public TedPermission setRationaleConfirmText(String text) {
        this.rationaleConfirmText = text;
        return this;
    }

    public TedPermission setDeniedCloseButtonText(String text) {
        this.deniedCloseText = text;
        return this;
    }

    public TedPermission setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<String>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        MainThreadBus.getInstance().register(new ResultSubscriber(listener));

        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
        intent.putExtra(TedPermissionActivity.EXTRA_RATIONALE_MESSAGE, rationaleMessage);
        intent.putExtra(TedPermissionActivity.EXTRA_RATIONALE_CONFIRM_TEXT, rationaleConfirmText);
        intent.putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage);
        intent.putExtra(TedPermissionActivity.EXTRA_DENIED_CLOSE_TEXT, deniedCloseText);
        intent.putExtra(TedPermissionActivity.EXTRA_SETTINGS_BUTTON, settingsButton);
        intent.putExtra(TedPermissionActivity.EXTRA_SETTINGS_BUTTON_TEXT, settingsButtonText);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Receives the asking activity's one result, hands it to the listener, then unregisters. */
    static final class ResultSubscriber {
        private final PermissionListener listener;

        ResultSubscriber(PermissionListener listener) {
            this.listener = listener;
        }

        @Subscribe
        public void onPermissionResult(PermissionResult result) {
            MainThreadBus.getInstance().unregister(this);
            if (listener == null) {
                return;
            }
            if (result.granted) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(result.permissions);
            }
        }
    }
}
