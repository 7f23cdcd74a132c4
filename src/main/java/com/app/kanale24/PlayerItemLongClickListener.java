/*
 * Long-press handler for the TvPlayhdv channel list: it records the pressed channel and opens
 * ChannelMenu with the "Server Elite HD ~~~" label, returning true to consume the press.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;

class PlayerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TvPlayhdv player;

    PlayerItemLongClickListener(TvPlayhdv player) {
        this.player = player;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
        this.player.selectedChannel = this.player.channels.get(position);
        ChannelMenu.showChannelDialog(this.player, this.player.selectedChannel.getName(), this.player.selectedChannel.getId(), this.player.selectedChannel.getImage(), "Server Elite HD ~~~");
        return true;
    }
}
