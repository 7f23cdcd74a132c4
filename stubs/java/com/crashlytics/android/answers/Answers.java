// Stand-in for Crashlytics Answers: no analytics service here; events are written to the log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final String TAG = "Answers";
    private static Answers instance;

    public Answers() {
        synchronized (Answers.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "custom event " + event.name);
    }

    public void logSearch(SearchEvent event) {
        Log.i(TAG, "search " + event.query);
    }
}
