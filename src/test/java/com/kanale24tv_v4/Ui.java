/*
 * Helpers the screen tests share. waitFor idles the main looper until a condition holds, and row
 * and withText read what lists and view trees show. loadConfig pushes override pairs into
 * StandInServer.appdata, runs the app's own StartupChecks.loadAppData, waits until the
 * UpdateAPKName preference is filled, and clears the overrides again. tab selects a MainActivity
 * tab and returns its fragment.
 */
package com.kanale24tv_v4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import com.app.kanale24.MainActivity;
import com.app.kanale24.StartupChecks;
import core.storage.prefs.Preferences;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** What the tests share: waiting for the app's network work, reading what the screens show, the config load, the tabs. */
public final class Ui {
    private Ui() {
    }

    /** Idles the main looper until done (about 6 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 20 ms each. It returns quietly when time runs out, so callers
        // must assert the outcome themselves.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The title a list shows in the row at position. */
    public static String row(AbsListView list, int position) {
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so it works
        // even before the list is laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        // Searches depth first, checking a view before its children, and needs an exact match on
        // the whole text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Loads the config as the app does at start (StartupChecks.loadAppData against the server stand-in),
     *  with the server answering the given key/value pairs in place of appdata.json's. */
    public static Preferences loadConfig(String... overrides) throws Exception {
        final Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        // The overrides are read as key, value pairs. An odd count makes the last key's value
        // lookup go out of bounds.
        for (int i = 0; i < overrides.length; i += 2) {
            StandInServer.appdata.put(overrides[i], overrides[i + 1]);
        }
        try {
            StartupChecks.loadAppData(RuntimeEnvironment.getApplication());
            // A non-empty UpdateAPKName is taken as the sign that the config has been stored.
            waitFor(() -> !prefs.getString("UpdateAPKName").isEmpty());
        } finally {
            // The overrides are cleared even when the load fails, so the next load gets the
            // default answers.
            StandInServer.appdata.clear();
        }
        return prefs;
    }

    /** Selects MainActivity's tab at index and returns the fragment of the given type that it shows. */
    public static <T extends Fragment> T tab(MainActivity activity, int index, Class<T> type) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        // Idling runs the fragment transaction for the tab that was just selected.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the requested type, or null if the manager holds none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
