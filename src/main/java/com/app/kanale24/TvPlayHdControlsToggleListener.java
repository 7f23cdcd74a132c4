/*
 * Click handler for the TvPlayhdv player screen that toggles its channel list with a slide
 * animation. Each click first calls fetchToken and moves focus to the list, then to the player
 * layout. When online and the channel type is "elitehd" in any case, it also starts a
 * ChannelListTask on the elite list address.
 */
package com.app.kanale24;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kanale24tv_v4.R;
import com.util.NetworkUtils;

import app.config.AppConfig;

class TvPlayHdControlsToggleListener implements View.OnClickListener {
    final TvPlayhdv player;

    TvPlayHdControlsToggleListener(TvPlayhdv player) {
        this.player = player;
    }

    @Override
    public void onClick(View arg0) {

        player.fetchToken();

        player.channelList.setFocusable(true);
        player.channelList.requestFocus();

        player.playerLayout.setFocusable(true);
        player.playerLayout.setFocusableInTouchMode(true);
        // The player layout requests focus last, so it ends up holding focus rather than the list.
        player.playerLayout.requestFocus();


        if (NetworkUtils.isOnline(player)) {

            if (player.channelType.toLowerCase().equals("elitehd")) {

                TvPlayhdv.ChannelListTask task = player.new ChannelListTask();
                task.execute(new String[]{AppConfig.eliteBaseUrl + AppConfig.elitePath});
            }
        }
        // A visible list is hidden and then slides down. A hidden list starts its slide-up, then
        // becomes visible and focusable.
        if ((player.channelList.getVisibility() == View.VISIBLE)) {

            player.channelList.setVisibility(View.INVISIBLE);

            Animation slideDown = AnimationUtils.loadAnimation(player.getApplicationContext(),
                    R.anim.slide_bottom);
            player.channelList.startAnimation(slideDown);
        } else {
            Animation slideUp = AnimationUtils.loadAnimation(player.getApplicationContext(),
                    R.anim.slide_up);
            player.channelList.startAnimation(slideUp);
            player.channelList.setVisibility(View.VISIBLE);
            player.channelList.setFocusable(true);
        }

    }
}
