package com.valvarex.multi.tiboiptv;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Facebook page (in the Facebook app when installed, else in the browser).
 */
class FacebookLikeClickListener implements View.OnClickListener {
    final CategoryItemActivityTibo activity;

    FacebookLikeClickListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onClick(View view) {
        // If no app can open the link, the error is only printed and the tap does nothing.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.getFacebookPageUrl(this.activity))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
