/*
 * Opens the tapped channel from a ChannelListFragment. It stores the channel as selectedChannel,
 * then starts brweb for channels whose type is "web" and brkan for every other type, passing the
 * name and URL as extras.
 */
package com.app.kanale24;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelListFragment fragment;

    ChannelItemClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        this.fragment.selectedChannel = this.fragment.channelList.get(position);
        Intent intent;
        // getType() must not return null here, since equals is called on its result.
        if (this.fragment.selectedChannel.getType().equals("web")) {
                intent   = new Intent(this.fragment.getActivity(), brweb.class);
                intent.putExtra("title", this.fragment.selectedChannel.getName());
                intent.putExtra("url", this.fragment.selectedChannel.getUrl());
                b.k.d_2.ka = 1;
                this.fragment.startActivity(intent);
                return;
        }
        // Non-web channels also carry a fixed "mxplayer" player extra and an empty linktype, and
        // they pass the name under both titlename and title.
        intent   = new Intent(this.fragment.getActivity(), brkan.class);
        intent.putExtra("titlename", this.fragment.selectedChannel.getName());
        intent.putExtra("url", this.fragment.selectedChannel.getUrl());
        intent.putExtra("player", "mxplayer");
        intent.putExtra("linktype", "");
        intent.putExtra("title", this.fragment.selectedChannel.getName());
        b.k.d_2.ka = 1;
        this.fragment.startActivity(intent);
    }
}
