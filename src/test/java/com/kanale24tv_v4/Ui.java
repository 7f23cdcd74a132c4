package com.kanale24tv_v4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import core.storage.prefs.Preferences;
import java.util.Iterator;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** What the tests share: waiting for the app's network work, reading what the screens show, the stored config. */
public final class Ui {
    private Ui() {
    }

    /** Idles the main looper until done (about 6 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The title a list shows in the row at position. */
    public static String row(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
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

    /** Stores the server's config (appdata.json) as the config load at start does. */
    public static Preferences storeConfig() throws Exception {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        JSONObject config = new JSONObject(StandInServer.read("appdata.json"));
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            prefs.putString(key, config.getString(key));
        }
        return prefs;
    }
}
