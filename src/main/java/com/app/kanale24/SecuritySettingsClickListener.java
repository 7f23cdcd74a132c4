/*
 * Click handler that opens the system Security settings screen from AboutActivity with request
 * code 0, so any result comes back to that activity's onActivityResult.
 */
package com.app.kanale24;

import android.content.Intent;
import android.view.View;

class SecuritySettingsClickListener implements View.OnClickListener {
    final AboutActivity activity;

    SecuritySettingsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS), 0);
    }
}
