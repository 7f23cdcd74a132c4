// Stand-in for the Vitamio player library's log helper: hands on to android.util.Log.
package io.vov.vitamio.utils;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
