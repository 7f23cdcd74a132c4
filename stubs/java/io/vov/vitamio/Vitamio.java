// Stand-in for the Vitamio player library: no native player here; playback hands on to
// android.widget.VideoView, so there is nothing to initialise.
package io.vov.vitamio;

import android.content.Context;

public final class Vitamio {

    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
