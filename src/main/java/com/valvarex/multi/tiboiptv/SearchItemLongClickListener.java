/*
 * Long-press handler for search results that opens the channel menu.
 */
package com.valvarex.multi.tiboiptv;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelMenu;

/**
 * Long press opens the channel dialog. Returning true consumes the event, so no click follows.
 */
class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SearchTibo activity;

    SearchItemLongClickListener(SearchTibo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The pressed result replaces SearchTibo's current channel, just as a tap does.
        activity.channel = activity.channels.get(position);
        // The menu gets the result's title, id and thumbnail, plus a fixed label string.
        ChannelMenu.showChannelDialog(activity, activity.channel.getChannelTitle(), activity.channel.getId(),
                activity.channel.getChannelThumbnail(), "Server Kanale24 ~~~");
        return true;
    }
}
