package com.app.kanale24;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.config.AppConfig;
import core.data.model.entity.RelatedChannel;

/**
 * Opens the channel screen of a related channel; the image's id is its index in relatedChannels.
 */
class RelatedClickListener implements View.OnClickListener {
    final SingleChannelActivity activity;
    final ImageView imageView;

    RelatedClickListener(SingleChannelActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        RelatedChannel related = activity.relatedChannels.get(imageView.getId());
        AppConfig.channelName = related.getTitle();
        AppConfig.channelQuery = "?channel_id=" + related.getId();
        activity.startActivity(new Intent(activity, SingleChannelActivity.class));
    }
}
