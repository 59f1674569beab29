/*
 * An OkHttp Callback whose onResponse and onFailure do nothing, so a request enqueued with it
 * discards its result and errors.
 */
package com.dranobex.api.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class EmptyCallback implements Callback {

    @Override
    public void onResponse(Response response) {

    }

    @Override
    public void onFailure(Request request, IOException e) {

    }
}
