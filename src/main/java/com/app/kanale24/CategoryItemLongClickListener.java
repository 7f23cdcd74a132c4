/*
 * Long-press handler for a CategoryItemActivity list: it records the pressed channel in the
 * activity and opens the shared channel menu for it, tagged with a fixed server label.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CategoryItemActivity activity;

    CategoryItemLongClickListener(CategoryItemActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
        this.activity.selectedChannel = this.activity.channelList.get(position);
        ChannelMenu.showChannelDialog( this.activity, this.activity.selectedChannel.getName(), this.activity.selectedChannel.getId(), this.activity.selectedChannel.getImage(), "Server Kanale24 Web ~~~");
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
