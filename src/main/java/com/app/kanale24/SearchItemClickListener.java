/*
 * Handles a tap in the search result list. It records the tapped channel and works out the URL to
 * play from the channel's server type. It then either shows a loaded interstitial, whose close
 * handler in SearchAdListener plays the channel, or plays the channel at once through
 * ChannelLauncher.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final Search search;

    SearchItemClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes search.channels directly, so the adapter must show that list in the
        // same order.
        search.selectedChannel = search.channels.get(position);
        // This test ignores case, unlike the exact "albaniantv" test below. For "l2", a coin flip
        // from randomBoolean picks the alternate URL or the main URL.
        if (search.selectedChannel.getServer().toLowerCase().equals("l2")) {
            if (search.randomBoolean()) {
                search.pendingUrl = search.selectedChannel.getAltUrl();
            } else {
                search.pendingUrl = search.selectedChannel.getUrl();
            }
        } else if (search.selectedChannel.getServer().equals("albaniantv")) {
            // The token is fetched before it is appended to the URL; a failed download plays nothing.
            search.fetchToken();
            if (search.token == null || search.token.equals("Failed")) {
                Toast.makeText(search, "Dicka Ndodhi Gabim Provoni Serisht", Toast.LENGTH_SHORT).show();
                return;
            }
            search.pendingUrl = search.selectedChannel.getUrl() + search.token;
        } else {
            search.pendingUrl = search.selectedChannel.getUrl();
        }

        if (search.interstitialAd.isLoaded()) {
            search.interstitialAd.show();
        } else {
            // Open Directly
            ChannelLauncher.playChannel(search, search.selectedChannel.getServer(), search.pendingUrl, search.selectedChannel.getName(), search.selectedChannel.getUserAgent(), search.selectedChannel.getAltUrl());
        }
    }
}
