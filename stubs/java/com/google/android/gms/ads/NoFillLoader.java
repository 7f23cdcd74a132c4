// Stand-in for the AdMob SDK's loading: no ad network here; every load ends in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Shared by AdView and InterstitialAd. Each load posts the listener's failed-to-load callback
 * (code 3, no fill) on the main looper. Many of the app's listeners load again from inside
 * that callback; such a retry is left unanswered (logged), otherwise the main looper would
 * never become idle.
 */
final class NoFillLoader {
    private static final String TAG = "AdsStandIn";
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean delivering;

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    void load() {
        if (delivering) {
            Log.i(TAG, "load retried from onAdFailedToLoad: left unanswered");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverFailure();
            }
        });
    }

    private void deliverFailure() {
        AdListener current = listener;
        Log.i(TAG, "ad failed to load: no fill");
        if (current == null) {
            return;
        }
        delivering = true;
        try {
            current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        } finally {
            delivering = false;
        }
    }
}
