package com.kanale24tv_v4;

import static com.kanale24tv_v4.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.kanale24.ChannelMenu;
import com.app.kanale24.ReportChannelActivity;
import com.app.kanale24.Settings;

import org.junit.Before;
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

/** Issue 6: the long-press channel menu (ChannelMenu.showChannelDialog) and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuTest {
    static final String IMAGE = AppConfig.server + "images/toplajme.png";

    Activity act;
    Dialog menu;

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelMenu.showChannelDialog(act, "Top Lajme", 11, IMAGE, "Server IM ~~~");
        menu = ShadowDialog.getLatestDialog();
    }

    void click(int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuNamesTheChannel() {
        assertTrue(menu.isShowing());
        assertEquals("Zgjidhni Funksionin Për Kanalin: Top Lajme",
                ((TextView) menu.findViewById(R.id.txt_view_onClick)).getText().toString());
        assertEquals("Hape EPG Për Kanalin: Top Lajme", ((Button) menu.findViewById(R.id.hapepg)).getText().toString());
    }

    @Test
    public void epgShowsTheChannelsPageAndCloses() {
        new Preferences(act).put("epgkanal", AppConfig.server + "pages/epg.html?kanali=");
        click(R.id.hapepg);
        Dialog epg = ShadowDialog.getLatestDialog();
        assertNotSame(menu, epg);
        assertFalse(menu.isShowing());
        assertEquals("EPG Per Kanalin: Top Lajme", ((TextView) epg.findViewById(R.id.epgtxtkanali)).getText().toString());
        WebView web = epg.findViewById(R.id.epgkanalwebview);
        assertEquals(AppConfig.server + "pages/epg.html?kanali=Top Lajme", shadowOf(web).getLastLoadedUrl());
        epg.findViewById(R.id.mbylleepgkanal).performClick();
        assertFalse(epg.isShowing());
    }

    @Test
    public void changePlayerOpensSettings() {
        click(R.id.ndryshoplayerbut);
        assertEquals(Settings.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isShowing());
    }

    @Test
    public void shareSendsTheAppText() {
        click(R.id.shperndajebuton);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("SHkarko Tani: https://streamapp.example"));
        assertFalse(menu.isShowing());
    }

    @Test
    public void closeClosesTheMenu() {
        click(R.id.mbyllekrejt);
        assertFalse(menu.isShowing());
    }

    /** Opens the report screen as the menu's report button does. */
    ReportChannelActivity report() {
        Preferences prefs = new Preferences(act);
        prefs.put("raportimetext", "Na tregoni cfare nuk punon.");
        click(R.id.raportokanal);
        assertFalse(menu.isShowing());
        Intent intent = shadowOf(act).getNextStartedActivity();
        return Robolectric.buildActivity(ReportChannelActivity.class, intent).setup().get();
    }

    @Test
    public void reportReachesTheServerWithTheChannelId() throws Exception {
        ReportChannelActivity screen = report();
        assertEquals("Top Lajme", ((TextView) screen.findViewById(R.id.txt_channelname)).getText().toString());
        assertEquals("Na tregoni cfare nuk punon.", ((TextView) screen.findViewById(R.id.txt_channeldesc)).getText().toString());
        assertEquals(AppConfig.reportPageUrl, shadowOf((WebView) screen.findViewById(R.id.webView2)).getLastLoadedUrl());
        Preferences prefs = new Preferences(screen);
        waitFor(() -> !prefs.getString("userip").isEmpty());
        assertEquals("127.0.0.1", prefs.getString("userip"));

        ((EditText) screen.findViewById(R.id.edt_comment)).setText("Nuk hapet");
        StandInServer.reports.clear();
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> screen.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, StandInServer.reports.size());
        String sent = StandInServer.reports.get(0);
        assertTrue(sent, sent.startsWith("Server IM ~~~ Kanali: Top Lajme ~~~ Raportimi:   Nuk hapet ~~~ IP:127.0.0.1"));
        assertTrue(sent, sent.endsWith("&channel_id=11"));
        assertEquals("Raportimi u dergua, faleminderit!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reportRefusedWithoutCommentOfflineOrWhenSwitchedOff() {
        ReportChannelActivity screen = report();
        EditText comment = screen.findViewById(R.id.edt_comment);
        Button submit = screen.findViewById(R.id.btn_submit);
        StandInServer.reports.clear();
        submit.performClick();
        assertEquals("Ju Lutem Shkruani Se Cfare Problemi Keni", comment.getError().toString());

        comment.setText("Nuk hapet");
        new Preferences(screen).put("raportimetaktive", "Disable");
        submit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dicka Ka Ndodhur Gabim"));

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit.performClick();
        assertEquals(screen.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.reports.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
