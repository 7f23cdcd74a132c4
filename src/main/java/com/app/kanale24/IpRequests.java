/*
 * Starts two GET requests through the AppController queue. One fetches IP info, handled by
 * IpInfoListener and IpInfoErrorListener; the other fetches a user agent, handled by
 * UserAgentListener and UserAgentErrorListener. Both methods return before any reply arrives.
 */
package com.app.kanale24;

import android.content.Context;

import java.util.Random;

public abstract class IpRequests {
    public static void fetchIpInfo(Context context) {
        IpInfoListener ipInfoListener = new IpInfoListener(context);
        IpInfoErrorListener ipInfoErrorListener = new IpInfoErrorListener();
        // 0 is Volley's GET method, and the null body sends no JSON.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, app.config.AppConfig.ipInfoUrl, null, ipInfoListener, ipInfoErrorListener);
        AppController.getInstance().addToRequestQueue(request);
    }

    public static void fetchUserAgent(Context context) {
        Random random = new Random();
        for (int i = 0; i < 50; i++) {
        }
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, app.config.AppConfig.userAgentUrl, null, new UserAgentListener(context, random), new UserAgentErrorListener());
        AppController.getInstance().addToRequestQueue(request);
    }
}
