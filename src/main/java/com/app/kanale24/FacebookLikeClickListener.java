package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvarex.multi.sport.CategoryItemActivitySport;
import com.valvarex.multi.tiboiptv.CategoryItemActivityTibo;

/**
 * The facebook button of the category screens: opens the app's facebook page, in the facebook app
 * when it is installed, else in the browser (each screen's own page-address method picks which).
 */
public class FacebookLikeClickListener implements View.OnClickListener {
    final Activity activity;
    final String pageUrl;

    public FacebookLikeClickListener(CategoryItemActivity activity) {
        this(activity, activity.getFacebookUrl(activity));
    }

    public FacebookLikeClickListener(CategoryItemActivityTibo activity) {
        this(activity, activity.getFacebookPageUrl(activity));
    }

    public FacebookLikeClickListener(CategoryItemActivitySport activity) {
        this(activity, activity.getFacebookPageUrl(activity));
    }

    private FacebookLikeClickListener(Activity activity, String pageUrl) {
        this.activity = activity;
        this.pageUrl = pageUrl;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
    }
}
