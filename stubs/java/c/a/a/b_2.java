// Stand-in for a Toasty-like styled toast library (obfuscated b_2): hands on to
// android.widget.Toast; the style (info, success, error) and the icon flag are not drawn.
package c.a.a;

import android.content.Context;
import android.widget.Toast;

public final class b_2 {

    private b_2() {
    }

    /** info */
    public static Toast a(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** info, with icon flag */
    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return a(context, message, duration);
    }

    /** success */
    public static Toast b(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** success, with icon flag */
    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return b(context, message, duration);
    }

    /** error */
    public static Toast c(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** error, with icon flag */
    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return c(context, message, duration);
    }
}
