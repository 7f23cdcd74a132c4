/*
 * Tests the menu that a long press opens on a category screen built by PlayRoutingTest.category,
 * and the report screen that one of its buttons leads to. press long-presses the first row, clicks
 * a menu button by id, runs the main looper and checks that the menu has closed. report goes
 * through the report button and builds the ReportChannelActivity that was started. Sent reports
 * reach the local server, which keeps each body in StandInServer.reports for the tests to inspect.
 */
package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.kanale24.ReportChannelActivity;
import com.app.kanale24.Settings;
import com.valvarex.multi.tiboiptv.CategoryItemActivityTibo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import core.storage.prefs.Preferences;
import standin.StandInServer;

/** Issue 6: the menu a long press on a channel of a Kanale24 category screen opens, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** Long-presses "Top Lajme" on the screen and clicks the menu's button id; returns the menu. */
    static Dialog press(CategoryItemActivityTibo screen, int id) {
        ListView list = screen.findViewById(R.id.lsv_latest);
        // The listener is called directly with a null row view, so the menu must be built from the
        // position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(id).performClick();
        // Idling runs work that the click posted, such as the dismissal, before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        return menu;
    }

    /** The report screen the menu's report button opens (the config load answering the overrides). */
    static ReportChannelActivity report(String... overrides) throws Exception {
        // The overrides are key and value pairs for the config answer, for example "raportimetext"
        // then its text.
        CategoryItemActivityTibo screen = PlayRoutingTest.category(0, overrides);
        press(screen, R.id.raportokanal);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(ReportChannelActivity.class, intent).setup().get();
    }

    @Test
    public void buttonsShowTheEpgOpenSettingsShareOrJustCloseTheMenu() throws Exception {
        CategoryItemActivityTibo screen = PlayRoutingTest.category(0);
        // press returns the closed menu; the EPG dialog it opened is then the latest dialog.
        Dialog menu = press(screen, R.id.hapepg);
        Dialog epg = ShadowDialog.getLatestDialog();
        assertEquals("Hape EPG Për Kanalin: Top Lajme", ((Button) menu.findViewById(R.id.hapepg)).getText().toString());
        assertEquals("EPG Per Kanalin: Top Lajme", ((TextView) epg.findViewById(R.id.epgtxtkanali)).getText().toString());
        WebView web = epg.findViewById(R.id.epgkanalwebview);
        // The channel name goes into the kanali parameter as it stands, space included.
        assertEquals(AppConfig.server + "pages/epg.html?kanali=Top Lajme", shadowOf(web).getLastLoadedUrl());
        epg.findViewById(R.id.mbylleepgkanal).performClick();
        assertFalse(epg.isShowing());

        press(screen, R.id.ndryshoplayerbut);
        // The player button opens Settings.
        assertEquals(Settings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        press(screen, R.id.shperndajebuton);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the shared text is checked: the download line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("SHkarko Tani: https://streamapp.example"));

        press(screen, R.id.mbyllekrejt);
        // The close button only shuts the menu and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void reportReachesTheServerWithTheChannelId() throws Exception {
        // Overriding raportimetext changes the prompt the report screen shows under the channel
        // name.
        ReportChannelActivity screen = report("raportimetext", "Cfare nuk punon?");
        assertEquals("Top Lajme", ((TextView) screen.findViewById(R.id.txt_channelname)).getText().toString());
        assertEquals("Cfare nuk punon?", ((TextView) screen.findViewById(R.id.txt_channeldesc)).getText().toString());
        WebView page = screen.findViewById(R.id.webView2);
        assertEquals(AppConfig.reportPageUrl, shadowOf(page).getLastLoadedUrl());
        // The report page is loaded with the same Authorization header the web-screen tests
        // expect.
        assertEquals(WebServerScreensTest.AUTH, shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
        Preferences prefs = new Preferences(screen);
        // userip is filled in by a background lookup, and the server sees the test as 127.0.0.1.
        waitFor(() -> !prefs.getString("userip").isEmpty());
        assertEquals("127.0.0.1", prefs.getString("userip"));

        ((EditText) screen.findViewById(R.id.edt_comment)).setText("Nuk hapet & ngec #2");
        StandInServer.reports.clear();
        screen.findViewById(R.id.btn_submit).performClick();
        // Sending runs in the background; the screen closes and shows its toast only once the
        // server has answered.
        waitFor(() -> screen.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, StandInServer.reports.size());
        String sent = StandInServer.reports.get(0);
        // The fields are joined with " ~~~ " in the order server, channel, comment and IP, and the
        // channel id (11 here) is appended last as a channel_id parameter.
        assertTrue(sent, sent.startsWith("Server Kanale24 ~~~ Kanali: Top Lajme ~~~ Raportimi:   Nuk hapet & ngec #2 ~~~ IP:127.0.0.1"));
        assertTrue(sent, sent.endsWith("&channel_id=11"));
        assertEquals("Raportimi u dergua, faleminderit!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportRefusedWithoutCommentWhenSwitchedOffOrOffline() throws Exception {
        // "Disable" under raportimet switches reporting off.
        ReportChannelActivity screen = report("raportimet", "Disable");
        EditText comment = screen.findViewById(R.id.edt_comment);
        Button submit = screen.findViewById(R.id.btn_submit);
        StandInServer.reports.clear();
        submit.performClick();
        // An empty comment is refused with an error on the field before anything else is checked.
        assertEquals("Ju Lutem Shkruani Se Cfare Problemi Keni", comment.getError().toString());

        comment.setText("Nuk hapet");
        submit.performClick();
        // With a comment but reporting switched off, an error toast is shown instead of sending.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dicka Ka Ndodhur Gabim"));

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the connection toast is shown; across all three tries nothing is recorded and
        // the screen stays open.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit.performClick();
        assertEquals(screen.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.reports.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
