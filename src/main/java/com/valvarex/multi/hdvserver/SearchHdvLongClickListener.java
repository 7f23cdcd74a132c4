package com.valvarex.multi.hdvserver;

import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.ChannelMenu;

class SearchHdvLongClickListener implements AdapterView.OnItemLongClickListener {
    final Searchhdv activity;

    SearchHdvLongClickListener(Searchhdv activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.currentChannel = activity.channelList.get(i);
        ChannelMenu.showChannelDialog(activity,
                activity.currentChannel.getTitle(),
                activity.currentChannel.getId(),
                activity.currentChannel.getThumbnail(),
                "Server Elite HD ~~~");
        return true;
    }
}
