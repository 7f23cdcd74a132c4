/*
 * Handles a tap on a channel in CategoryItemActivity's list. It picks the stream address by
 * channel type and stores it in pendingUrl. It then plays the channel at once, or shows a loaded
 * interstitial whose close listener does the playing. A new ad load is requested after every tap
 * that reaches the end.
 */
package com.app.kanale24;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
        final CategoryItemActivity activity;
        final AdRequest request;

        CategoryItemClickListener(CategoryItemActivity activity, AdRequest request) {
            this.activity = activity;
            this.request = request;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1,
                                int position, long id) {

            activity.selectedChannel = activity.channelList.get(position);

            // Type "l2" is matched in any case; randomBoolean picks between the alternate and the
            // main address, so either may be played.
            if (activity.selectedChannel.getType().toLowerCase().equals("l2")) {

                if (activity.randomBoolean()) {
                    activity.pendingUrl = activity.selectedChannel.getAltUrl();
                } else {
                    activity.pendingUrl = activity.selectedChannel.getUrl();
                }


            } else if (activity.selectedChannel.getType().equals("albaniantv")) {
                // The token is read right after fetchToken returns. A null or "Failed" value shows
                // an error toast and returns before any ad, play or ad reload.
                activity.fetchToken();
                if (activity.token == null || activity.token.equals("Failed")) {
                    Toast.makeText(activity, "Dicka Ndodhi Gabim Provoni Serisht", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.pendingUrl = activity.selectedChannel.getUrl() + activity.token;
            } else {

                activity.pendingUrl = activity.selectedChannel.getUrl();

            }

            // With a loaded ad, playback waits for CategoryAdListener.onAdClosed; otherwise the
            // channel plays at once.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {

                ChannelLauncher.playChannel(activity,activity.selectedChannel.getType(),activity.pendingUrl,activity.selectedChannel.getTitle(),activity.selectedChannel.getUserAgent(),activity.selectedChannel.getAltUrl());
            }
            activity.interstitialAd.loadAd(request);
        }
    }
