/*
 * An OkHttp callback that ignores both the response and the failure of an asynchronous call.
 */
package com.dranobex.api.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class NoOpCallback implements Callback {
    @Override
    public void onResponse(Response response) {
        // ignore
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // ignore
    }
}
