/*
 * Once the stream is prepared, it dismisses the player's progress dialog and starts the VideoView;
 * the dialog must already exist.
 */
package com.app.kanale24;

import android.media.MediaPlayer;

class TvPlayNewPreparedListener implements MediaPlayer.OnPreparedListener {
    final TvPlayNEW player;

    TvPlayNewPreparedListener(TvPlayNEW player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.progressDialog.dismiss();

        (player.videoView).start();
    }

}
