/*
 * Builds OkHttp Response objects by hand, with no server, passes each to HttpResponseParser.parse
 * and checks the ApiResponse it returns: fixed codes get HttpCode's own message, other failures
 * take the JSON msg or else the HTTP reason phrase, a success keeps its body unless it is an HTML
 * page, and a null response counts as an expired token.
 */
package com.dranobex.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranobex.model.response.ApiResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The messages HttpResponseParser gives for each kind of answer the server (or no server) gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpResponseParserTest {

    private final HttpResponseParser parser = new HttpResponseParser();

    /**
     * Response.Builder needs a request, so a fixed local URL is attached; the status code, reason
     * phrase and media type of the body are what each test varies.
     */
    private static Response response(int code, String message, String type, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/v2/sessions").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(message)
                .body(ResponseBody.create(MediaType.parse(type), body))
                .build();
    }

    /**
     * Shortcut that builds the response and parses it in one call.
     */
    private ApiResponse parse(int code, String message, String type, String body) throws IOException {
        return parser.parse(response(code, message, type, body));
    }

    @Test
    public void fixedCodesGetTheirOwnMessage() throws IOException {
        // The same checks run for each of the three codes that have a fixed message.
        for (HttpCode httpCode : new HttpCode[]{HttpCode.SERVER_ERROR, HttpCode.TIMEOUT, HttpCode.TOKEN_EXPIRED}) {
            // The body carries a msg on purpose: for these codes it must be ignored in favour of
            // HttpCode's message.
            ApiResponse result = parse(httpCode.getCode(), "Status", "application/json", "{\"msg\":\"ignored\"}");
            assertEquals(httpCode.getCode(), result.getCode());
            assertEquals(httpCode.getMessage(), result.getMsg());
        }
    }

    @Test
    public void otherFailureTakesMsgOfJsonBodyElseHttpMessage() throws IOException {
        // A JSON body's msg becomes the message, and the raw body is still kept.
        ApiResponse result = parse(403, "Forbidden", "application/json", "{\"msg\":\"密码错误\"}");
        assertEquals(403, result.getCode());
        assertEquals("密码错误", result.getMsg());
        assertEquals("{\"msg\":\"密码错误\"}", result.getBodyStr());

        // A plain-text body has no msg to read, so the HTTP reason phrase "Not Found" is used
        // instead.
        result = parse(404, "Not Found", "text/plain", "no such page");
        assertEquals(404, result.getCode());
        assertEquals("Not Found", result.getMsg());
    }

    @Test
    public void successKeepsJsonBodyButHtmlPageIsServerError() throws IOException {
        ApiResponse result = parse(200, "OK", "application/json", "{\"id\":1}");
        assertEquals(200, result.getCode());
        assertEquals("{\"id\":1}", result.getBodyStr());

        // A 200 whose body is an HTML page is turned into SERVER_ERROR, with an empty body and no
        // result.
        result = parse(200, "OK", "text/html", "<!DOCTYPE html><html><body>Bad gateway</body></html>");
        assertEquals(HttpCode.SERVER_ERROR.getCode(), result.getCode());
        assertEquals(HttpCode.SERVER_ERROR.getMessage(), result.getMsg());
        assertEquals("", result.getBodyStr());
        assertNull(result.getResult());
    }

    @Test
    public void noResponseIsTokenExpired() throws IOException {
        // Null stands for no response at all, which the parser reports as an expired token.
        ApiResponse result = parser.parse(null);
        assertEquals(HttpCode.TOKEN_EXPIRED.getCode(), result.getCode());
        assertEquals(HttpCode.TOKEN_EXPIRED.getMessage(), result.getMsg());
    }
}
