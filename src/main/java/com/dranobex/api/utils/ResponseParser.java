/*
 * Turns an OkHttp response into an ApiResponse that carries the status code, message and body
 * text, and picks a user-facing message for failed codes. A null response is reported as token
 * expiry. Codes that ResultCodeChecker.checkCodeEffect rejects get a fixed HttpCode message or the body's
 * "msg" field. An accepted response whose body is an HTML page becomes a server error.
 */
package com.dranobex.api.utils;

import android.util.Log;

import com.dranobex.model.response.ApiResponse;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    public ApiResponse parse(Response resp) throws IOException {
        ApiResponse apiResponse;
        if (resp == null) {
            apiResponse = new ApiResponse(HttpCode.TOKEN_EXPIRED.getCode(), HttpCode.TOKEN_EXPIRED.getMessage(), "");
            return apiResponse;
        }

        int responseCode = resp.code();
        String responseMessage = resp.message();
        // The body stream can be read only once, so the text is kept here and reused both for the
        // ApiResponse and for the checks below.
        String body = resp.body().string();
        apiResponse = new ApiResponse(responseCode, responseMessage, body);
        Log.i("response", "responseCode--->" + responseCode);
        if (!ResultCodeChecker.checkCodeEffect(responseCode)) {
            if (responseCode == HttpCode.SERVER_ERROR.getCode()) {
                apiResponse.setMsg(HttpCode.SERVER_ERROR.getMessage());
            } else if (responseCode == HttpCode.TIMEOUT.getCode()) {
                apiResponse.setMsg(HttpCode.TIMEOUT.getMessage());
            } else if (responseCode == HttpCode.TOKEN_EXPIRED.getCode()) {
                apiResponse.setMsg(HttpCode.TOKEN_EXPIRED.getMessage());
            } else {
                // If the body isn't JSON, the message stays as resp.message(); if the body has no
                // "msg" key, the message becomes null.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String msg = JsonUtils.getString(jsonObject, "msg");
                    apiResponse.setMsg(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (!body.contains("msg") && body.contains("DOCTYPE")) {
            // an HTML page instead of the expected JSON body
            apiResponse = new ApiResponse(HttpCode.SERVER_ERROR.getCode(), HttpCode.SERVER_ERROR
                    .getMessage(), "");
        }
        return apiResponse;
    }
}
