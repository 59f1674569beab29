/*
 * Builds an ApiResponse from an OkHttp Response, holding the status code, a message and the body
 * text. When ResultCodeChecker rejects the code, the message is replaced, either by a known
 * HttpCode message or by the body's "msg" field read through JsonUtils.
 */
package com.dranobex.api.utils;

import com.dranobex.model.response.ApiResponse;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseParser {

	/**
	 * Crawl the Response and create {@link ApiResponse}.
	 * 
	 * @param response
	 *            if network call failed, it is null
	 */
	public ApiResponse parse(Response response) throws IOException {
		ApiResponse result;
		if (response != null) {
			int code = response.code();
			java.lang.String msg = response.message();
			// The body is read into a string here, and every later check uses this copy.
			java.lang.String body = response.body().string();
			result = new ApiResponse<>(code, msg, body);
			if (!ResultCodeChecker.checkCodeEffect(code)) {
				// invalid call
				if (code == HttpCode.SERVER_ERROR.getCode()) {
					result.setMsg(HttpCode.SERVER_ERROR.getMessage());
				} else if (code == HttpCode.TIMEOUT.getCode()) {
					result.setMsg(HttpCode.TIMEOUT.getMessage());
				} else if (code == HttpCode.TOKEN_EXPIRED.getCode()) {
					result.setMsg(HttpCode.TOKEN_EXPIRED.getMessage());
				} else {
					// For other rejected codes the message comes from the body's "msg" field,
					// which is null if absent; a body that is not JSON keeps the server's message.
					try {
						JSONObject obj = new JSONObject(body);
						String errorMsg = JsonUtils.getString(obj, "msg");
						result.setMsg(errorMsg);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				// an HTML page instead of a JSON body means the server failed
				if (!body.contains("msg") && body.contains("DOCTYPE")) {
					result = new ApiResponse<>(HttpCode.SERVER_ERROR.getCode(),
							HttpCode.SERVER_ERROR.getMessage(), "");
				}
			}
		} else {
			// A null response, meaning a failed network call, is reported as TOKEN_EXPIRED with an
			// empty body.
			result = new ApiResponse<>(HttpCode.TOKEN_EXPIRED.getCode(), HttpCode.TOKEN_EXPIRED.getMessage(),
					"");
		}
		return result;
	}
}
