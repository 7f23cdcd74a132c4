/*
 * Long-press handler for search results that records the pressed channel and opens ChannelMenu's
 * dialog for it, labelled "Server Kanale24 Web ~~~".
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;

class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Search search;

    SearchItemLongClickListener(Search search) {
        this.search = search;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        search.selectedChannel = search.channels.get(position);
        ChannelMenu.showChannelDialog(search, search.selectedChannel.getName(), search.selectedChannel.getId(), search.selectedChannel.getDescription(),"Server Kanale24 Web ~~~");
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
