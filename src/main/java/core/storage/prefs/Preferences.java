/*
 * Wraps one private SharedPreferences file opened through the application context, so every
 * instance, whatever Context it was built from, reads and writes the same store. Writes go through
 * apply(), which changes the in-memory values at once and saves to disk in the background.
 */
package core.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: the values the server's config and the start-up checks hand over.
 * An unset key reads as "".
 */
public class Preferences {

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        // Taking the application context means a Preferences kept in a field does not hold an
        // Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("kanale24_settings", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives "", never null, so callers test isEmpty.
        return prefs.getString(key, "");
    }

    /**
     * get and getValue are plain aliases of getString with the same "" default.
     */
    public String get(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public long getLong(String key) {
        // A missing key gives 0.
        return prefs.getLong(key, 0);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /** Numbers (the ad countdowns) are kept as long, the way they are read. */
    public void put(String key, int value) {
        // Such a key must be read back with getLong; reading it with getString throws
        // ClassCastException in SharedPreferences.
        prefs.edit().putLong(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
