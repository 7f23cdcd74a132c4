/*
 * Application subclass kept as a static singleton. It lazily creates one Volley request queue and
 * tags every request it queues with the class name.
 */
package com.app.kanale24;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so getInstance returns null until the application has been
        // created.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }


    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the application context, so it is not tied to any activity's
            // lifetime.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        // A shared tag lets all requests queued through this method be matched by that one value.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
