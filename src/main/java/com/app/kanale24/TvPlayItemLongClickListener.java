/*
 * Long-press handler for the TvPlay list that records the pressed channel and opens ChannelMenu's
 * dialog, labelled by play.server_name. "albtvtibo" gives "Server IM ~~~" and "albtvapi" gives
 * "Server Web ~~~"; both names are matched without regard to case.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TvPlayItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TvPlay play;

    TvPlayItemLongClickListener(TvPlay play) {
        this.play = play;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        play.currentChannel = play.channels.get(position);
        if(play.server_name.toLowerCase().equals("albtvtibo")) {
            ChannelMenu.showChannelDialog(play, play.currentChannel.getName(), play.currentChannel.getId(), play.currentChannel.getDescription(),"Server IM ~~~");
        } else if(play.server_name.toLowerCase().equals("albtvapi")) {
            ChannelMenu.showChannelDialog(play, play.currentChannel.getName(), play.currentChannel.getId(), play.currentChannel.getDescription(),"Server Web ~~~");
        } else {
            // Any other server_name only shows an error toast, though currentChannel has already
            // been changed.
            Toast.makeText(play,"ERROR!",Toast.LENGTH_SHORT).show();
        }

        // Returning true consumes the long press in every branch, including the error branch.
        return true;
    }
}
