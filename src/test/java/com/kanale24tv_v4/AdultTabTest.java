/*
 * Tests the third tab of MainActivity (index 2), a ChannelListFragment, against the local server.
 * The cases are the password gate around its grid, the backup list used when the main answer is
 * empty, a list that arrives after the activity is gone, and which screen a tap opens. adultTab
 * starts the main screen through MainActivityTest.start and waits until the grid has an adapter,
 * taking that as the sign that the list has loaded.
 */
package com.kanale24tv_v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.app.kanale24.ChannelListFragment;
import com.app.kanale24.MainActivity;
import com.app.kanale24.brkan;
import com.app.kanale24.brweb;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdultTabTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** MainActivity with the "Adult" tab selected; returns the tab's view once its list has loaded. */
    private static View adultTab(MainActivity[] host) throws Exception {
        MainActivity activity = MainActivityTest.start(true, "ndeshjemenu", "jo");
        View tab = Ui.tab(activity, 2, ChannelListFragment.class).getView();
        GridView grid = tab.findViewById(R.id.lsv_latest);
        Ui.waitFor(() -> grid.getAdapter() != null);
        // The one-slot array hands the activity back to tests that read its started intents.
        host[0] = activity;
        return tab;
    }

    @Test
    public void passwordGatesTheGridAndBackLocksIt() throws Exception {
        View tab = adultTab(new MainActivity[1]);
        View grid = tab.findViewById(R.id.lsv_latest);
        EditText input = tab.findViewById(R.id.editTextpwkanale);
        // The grid stays hidden until the right password is entered.
        assertEquals(View.GONE, grid.getVisibility());

        // "0000" is refused and the grid stays hidden; "2424" below opens it and shows the lock
        // button.
        input.setText("0000");
        tab.findViewById(R.id.pwbutton).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals("Fjalekalimi Gabim ! Kerkoni Nje Te Ri Ne Facebook Nese Nuk Ben Me i Vjetri :)", ShadowToast.getTextOfLatestToast());

        input.setText("2424");
        tab.findViewById(R.id.pwbutton).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.gobackpwch).getVisibility());
        assertEquals("Fjalekalimi i Sakte, Aksesi Lejohet :) ", ShadowToast.getTextOfLatestToast());

        // The lock button hides the grid again and brings back the password field.
        tab.findViewById(R.id.gobackpwch).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("Dolet Me Sukses :)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridListsTheServersChannelsFromTheBackupOnAnEmptyAnswer() throws Exception {
        // emptyMain is static on the server, so the finally block turns it off again for the other
        // tests.
        StandInServer.emptyMain = true;
        try {
            GridView grid = adultTab(new MainActivity[1]).findViewById(R.id.lsv_latest);
            // With the main list empty, both rows come from the backup.
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("Nate Web", Ui.row(grid, 0));
            assertEquals("Nate Live", Ui.row(grid, 1));

            // the backup answering empty too: one retry, then the offline message
            StandInServer.emptyMain = false;
            // The counter is reset so that only this activity's start-up requests are counted
            // while the test waits.
            StandInServer.listRequests.set(0);
            MainActivity activity = MainActivityTest.start(true, "ndeshjemenu", "jo");
            // the Kanale24 tab asks for its categories at start and at resume, the Filma tab for its films
            Ui.waitFor(() -> StandInServer.listRequests.get() == 3);
            // Both sources now answer empty, and the counter restarts so only the tab's own
            // requests are counted.
            StandInServer.emptyMain = true;
            StandInServer.emptyBackup = true;
            StandInServer.listRequests.set(0);
            Ui.tab(activity, 2, ChannelListFragment.class);
            Ui.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.conn_msg3)));
            assertEquals(activity.getString(R.string.conn_msg3), ShadowToast.getTextOfLatestToast());
            // Two requests since the reset: the first try and its single retry, with nothing after
            // the message.
            assertEquals(2, StandInServer.listRequests.get());
        } finally {
            StandInServer.emptyMain = false;
            StandInServer.emptyBackup = false;
        }
    }

    @Test
    public void listArrivingAfterTheTabIsGoneIsDropped() throws Exception {
        // launch returns the controller, so the test can drive the activity through destroy.
        ActivityController<MainActivity> host = MainActivityTest.launch(true, "ndeshjemenu", "jo");
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask bodies are collected instead of run, holding the list request back until after
        // destroy.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        Ui.tab(host.get(), 2, ChannelListFragment.class);
        host.pause().stop().destroy();
        // The held requests run only now; idling the main looper delivers their results to a
        // destroyed host, and the test passes if that throws nothing.
        fetches.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.get().isDestroyed());
    }

    @Test
    public void tapOpensWebChannelsInBrwebAndOthersInBrkan() throws Exception {
        MainActivity[] host = new MainActivity[1];
        GridView grid = adultTab(host).findViewById(R.id.lsv_latest);
        // Zeroed here so the check after the first tap can expect exactly 1.
        b.k.d_2.ka = 0;
        // The first row opens brweb with its title and address as extras.
        grid.performItemClick(null, 0, 0);
        Intent web = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(brweb.class.getName(), web.getComponent().getClassName());
        assertEquals("Nate Web", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8624/pages/nate.html", web.getStringExtra("url"));
        assertEquals(1, b.k.d_2.ka);

        // The second row opens brkan instead, with the title under "titlename" and a "player"
        // extra.
        grid.performItemClick(null, 1, 1);
        Intent live = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(brkan.class.getName(), live.getComponent().getClassName());
        assertEquals("Nate Live", live.getStringExtra("titlename"));
        assertEquals("http://127.0.0.1:8624/pages/natelive.html", live.getStringExtra("url"));
        assertEquals("mxplayer", live.getStringExtra("player"));
    }
}
