// Stand-in for PiracyChecker: there is no licence server here, so the check always refuses;
// start() posts dontAllow(NOT_LICENSED, null) on the main looper. Nothing can make it allow.
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

public class PiracyChecker {
    private static final String TAG = "PiracyChecker";

    private PiracyCheckerCallback callback;

    /**
     * The context is dropped; the real checker keeps it for its checks.
     */
    public PiracyChecker(Context context) {
    }

    /** Licence key for the licence server check; not used (no server). */
    public PiracyChecker a(String licenseKey) {
        return this;
    }

    /** A second check; not used (the answer is always "refused"). */
    public PiracyChecker a() {
        return this;
    }

    /** callback */
    public PiracyChecker a(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    /** start: always refuses. */
    public void b() {
        final PiracyCheckerCallback target = callback;
        Log.i(TAG, "no licence server: refused");
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.dontAllow(PiracyCheckerError.NOT_LICENSED, null);
            }
        });
    }
}
