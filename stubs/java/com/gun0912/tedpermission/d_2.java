// Stand-in for TedPermission's builder (obfuscated d_2): the missing half of the vendored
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

public class d_2 {
    private final Context context;
    private a_2 listener;
    private String[] permissions;
    private String rationaleMessage;
    private String rationaleConfirmText;
    private String deniedMessage;
    private String deniedCloseText;
    private boolean settingsButton;
    private String settingsButtonText;

    public d_2(Context context) {
        this.context = context;
    }

    /** setPermissionListener */
    public d_2 a(a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** setRationaleMessage */
    public d_2 a(String message) {
        this.rationaleMessage = message;
        return this;
    }

    /** setDeniedMessage */
    public d_2 b(String message) {
        this.deniedMessage = message;
        return this;
    }

    /** setGotoSettingButton */
    public d_2 a(boolean show) {
        this.settingsButton = show;
        return this;
    }

    /** setGotoSettingButtonText */
    public d_2 c(String text) {
        this.settingsButtonText = text;
        return this;
    }

    /** setRationaleConfirmText */
    public d_2 d(String text) {
        this.rationaleConfirmText = text;
        return this;
    }

    /** setDeniedCloseButtonText */
    public d_2 e(String text) {
        this.deniedCloseText = text;
        return this;
    }

    /** setPermissions */
    public d_2 a(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    /** check */
    public void a() {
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
                listener.a();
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
        private final a_2 listener;

        ResultSubscriber(a_2 listener) {
            this.listener = listener;
        }

        @Subscribe
        public void onPermissionResult(PermissionResult result) {
            MainThreadBus.getInstance().unregister(this);
            if (listener == null) {
                return;
            }
            if (result.granted) {
                listener.a();
            } else {
                listener.a(result.permissions);
            }
        }
    }
}
