/*
 * Playback error handler for TvPlayNEW: on any media error, it rebuilds the stream URI from
 * streamUrl plus the current token, reloads the VideoView with it and shows an info toast.
 */
package com.app.kanale24;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;
import es.dmoral.toasty.Toasty;

class TvPlayNewErrorListener implements MediaPlayer.OnErrorListener {
    final TvPlayNEW player;

    TvPlayNewErrorListener(TvPlayNEW player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int arg1, int arg2) {
        String streamUrl = player.streamUrl;

        Uri video = Uri.parse(streamUrl + player.token);
        player.videoView.setVideoURI(video);
        Toast refreshToast = Toasty.info(this.player,"Videoja u Rifreskua Nese Ka Probleme Ju Lutem Perdorni XMTV Player",
                Toast.LENGTH_SHORT,true);
        refreshToast.show();

        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
