/*
 * Starts TvPlayNEW, TvPlayTelevizor and com.app.kanale24.Test directly under Robolectric and
 * checks what reaches their video views and started intents. play builds the intent with the
 * "url", "token" and "useragent" extras; each test then fires the video listeners by hand to drive
 * the player states.
 */
package com.kanale24tv_v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.kanale24.TvPlayNEW;
import com.app.kanale24.TvPlayTelevizor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.config.AppConfig;
import standin.StandInServer;

/** Issue 13, jobs 1-3: the players nothing in the app starts, started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    static final String STREAM = AppConfig.server + "streams/toplajme.m3u8";

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static Intent play(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", STREAM)
                .putExtra("token", "?token=ab12").putExtra("useragent", "UA/1");
    }

    @Test
    public void tvPlayNewPlaysUrlAndTokenBehindTheChannelDialog() {
        // The dialog title reads this static field at startup, so it is set before the build; it
        // stays set for later tests in the same JVM.
        AppConfig.channelName = "Top Lajme";
        TvPlayNEW player = Robolectric.buildActivity(TvPlayNEW.class, play(TvPlayNEW.class)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Kanali: Top Lajme", shadowOf(loading).getTitle().toString());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.VideoView));
        // TvPlayNEW plays the url with the token appended, e.g. ".../toplajme.m3u8?token=ab12".
        assertEquals(STREAM + "?token=ab12", video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // After an error the same address is set again and a toast reports the refresh.
        video.getOnErrorListener().onError(null, 1, 0);
        assertEquals(STREAM + "?token=ab12", video.getVideoURIString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Videoja u Rifreskua"));
    }

    @Test
    public void televizorPlaysTheUrlInTheExoMediaView() {
        TvPlayTelevizor player = Robolectric.buildActivity(TvPlayTelevizor.class, play(TvPlayTelevizor.class)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // Only the url is used here; the token extra is not appended.
        assertEquals(STREAM, video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void testScreenDownloadsTheTokenAndPlaysTheStreamWithIt() {
        // Built with no intent extras; the download button fetches a token from the server.
        com.app.kanale24.Test screen = Robolectric.buildActivity(com.app.kanale24.Test.class).setup().get();
        screen.findViewById(R.id.tests_button_shkarkoToken).performClick();
        String token = ((TextView) screen.findViewById(R.id.tests_textview_tokendown)).getText().toString();
        assertTrue(token, token.matches("\\?token=[0-9a-f]+"));
        Intent wuffy = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.wuffy.videoplayer.WuffyPlayer", wuffy.getComponent().getClassName());
        // The Wuffy path is the configured test stream, the downloaded token, then "
        // user-agent=09".
        assertEquals(AppConfig.testStreamUrl + token + " user-agent=09", wuffy.getStringExtra("path"));
    }
}
