package com.app.kanale24;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import app.config.AppConfig;

/**
 * JSON request that sends Basic authorization built from AppConfig credentials.
 */
final class BasicAuthJsonRequest extends JsonObjectRequest {
    BasicAuthJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        StringBuilder append = new StringBuilder().append("Basic ");
        String str = "%s:%s";
        // Example: "user:pass" encodes to "dXNlcjpwYXNz", giving "Basic dXNlcjpwYXNz". getBytes()
        // uses the platform default charset, UTF-8 on Android. NO_WRAP: a line break is not allowed in
        // a header value.
        String bytes = Base64.encodeToString(String.format(str, new Object[]{AppConfig.authUser, AppConfig.authPassword}).getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", append.append(bytes).toString());
        return headers;
    }
}
