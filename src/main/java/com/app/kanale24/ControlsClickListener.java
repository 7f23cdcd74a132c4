package com.app.kanale24;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kanale24tv_v4.R;

/**
 * Tap on the player: shows the channel list again, or hides it when it is showing.
 */
class ControlsClickListener implements View.OnClickListener {
    final TvPlay play;

    ControlsClickListener(TvPlay play) {
        this.play = play;
    }

    @Override
    public void onClick(View view) {
        if (play.channelList.getVisibility() == View.VISIBLE) {
            play.channelList.setVisibility(View.INVISIBLE);
            play.channelList.startAnimation(AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.slide_bottom));
        } else {
            Animation slideUp = AnimationUtils.loadAnimation(play.getApplicationContext(), R.anim.slide_up);
            play.channelList.startAnimation(slideUp);
            play.channelList.setVisibility(View.VISIBLE);
            play.channelList.setFocusable(true);
            play.channelList.requestFocus();
        }
    }
}
