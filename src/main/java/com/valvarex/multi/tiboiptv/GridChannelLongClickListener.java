/*
 * Long-press handler for the category grid that opens the channel menu for the pressed item.
 */
package com.valvarex.multi.tiboiptv;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelMenu;

/**
 * Long press opens the channel dialog. Returning true consumes the event, so no click follows.
 */
class GridChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    final CategoryItemActivityTibo activity;

    GridChannelLongClickListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        // As on a tap, the pressed channel is stored on the activity, replacing any earlier
        // selection.
        this.activity.channel = this.activity.channelList.get(position);
        // The last argument is a fixed label string passed to the channel dialog.
        ChannelMenu.showChannelDialog(this.activity,
                this.activity.channel.getChannelTitle(),
                this.activity.channel.getId(),
                this.activity.channel.getChannelThumbnail(), "Server Kanale24 ~~~");
        return true;
    }
}
