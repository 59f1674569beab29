package com.dranobex.api.net;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.dranobex.api.utils.UserSession;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/**
 * Runs the API's HTTP calls synchronously on one shared OkHttp client. Where the boolean argument
 * asks for it, the session's access token goes along as "Authorization: Bearer &lt;token&gt;".
 * A call that fails on the network returns null, which the response parsers expect.
 */
public class ApiHttpClient {
    private static final String tag = "ApiHttpClient";
    static final OkHttpClient client = new OkHttpClient();

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    public static Response get(String url, boolean withToken) {
        return execute(builder(url, withToken).get());
    }

    /**
     * A GET that asks for an HTML page rather than JSON.
     */
    public static Response getHtml(String url, boolean withToken) {
        return execute(builder(url, withToken).header("Accept", "text/html").get());
    }

    public static Response post(String url, RequestBody body, boolean withToken) {
        return execute(builder(url, withToken).post(body));
    }

    public static Response delete(String url, RequestBody body, boolean withToken) {
        return execute(builder(url, withToken).delete(body));
    }

    /**
     * For example, ("http://h/cities", "q", "a b") gives "http://h/cities?q=a+b". A null value is
     * sent empty.
     */
    public static String attachHttpGetParam(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + encode(key) + "=" + encode(value);
    }

    /**
     * Every entry is attached, null values as empty ones.
     */
    public static String attachHttpGetParams(String url, ArrayMap params) {
        return attachParams(url, params, false);
    }

    /**
     * Entries whose value is null are left out.
     */
    public static String attachHttpGetParamsWithoutNull(String url, ArrayMap params) {
        return attachParams(url, params, true);
    }

    private static String attachParams(String url, ArrayMap params, boolean skipNull) {
        for (int i = 0; i < params.size(); i++) {
            Object value = params.valueAt(i);
            if (value == null && skipNull) {
                continue;
            }
            url = attachHttpGetParam(url, String.valueOf(params.keyAt(i)), value == null ? null : String.valueOf(value));
        }
        return url;
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static Request.Builder builder(String url, boolean withToken) {
        Request.Builder builder = new Request.Builder().url(url);
        String token = UserSession.getAccessToken();
        if (withToken && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder;
    }

    private static Response execute(Request.Builder builder) {
        Request request = builder.build();
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            Log.w(tag, request.method() + " " + request.urlString() + " failed", e);
            return null;
        }
    }
}
