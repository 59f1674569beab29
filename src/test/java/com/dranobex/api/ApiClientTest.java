/*
 * Starts one ApiServer for the whole class and clears the stored session before each test, so
 * every test begins signed out; each test then sends real requests through ApiClient and checks
 * the code and message of the ApiResponse it gets back, parsing the body with fastjson where a
 * token or a verification code is needed.
 */
package com.dranobex.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.HttpCode;
import com.dranobex.api.utils.UserSession;
import com.dranobex.model.person.RegisterModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.model.person.VerifyCodeModel;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.server.ApiServer;

import java.io.IOException;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ApiClient against the back-end stand-in: the session, registration and token rules that the
 * login and register screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private static ApiServer server;
    private final ApiClient api = new ApiClient();

    @BeforeClass
    public static void startBackEnd() throws IOException {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopBackEnd() {
        server.stop();
    }

    @Before
    public void signOut() {
        // UserSession is set up with the test application before its token is cleared, so a token
        // saved by an earlier test, as callsForTheUserNeedItsToken saves one, cannot carry into
        // the next.
        UserSession.initApi(RuntimeEnvironment.getApplication());
        UserSession.clearTokenMessage();
    }

    @Test
    public void loginChecksThePassword() throws IOException {
        ApiResponse wrong = api.login("13800000001", "wrong-password");
        assertEquals(400, wrong.getCode());
        assertEquals("用户名或密码错误", wrong.getMsg());

        ApiResponse right = api.login("13800000001", "chisha123");
        assertEquals(200, right.getCode());
        assertEquals("小吃货", JSON.parseObject(right.getBodyStr(), TokenModel.class).getUser().getDisplay_name());
    }

    @Test
    public void registerNeedsTheCodeIssuedForThePhone() throws IOException {
        // nextInt(89999999) gives 0 to 89999998, so the number runs from 13910000000 to
        // 13999999998; a fresh random number makes a clash with an earlier registration unlikely.
        String mobile = "139" + (10000000 + new Random().nextInt(89999999));
        VerifyCodeModel code = JSON.parseObject(api.fecthVcode(mobile).getBodyStr(), VerifyCodeModel.class);
        // Picks "000001" only when the issued code happens to be "000000", so the wrong code
        // always differs from the real one.
        String wrongCode = code.getVcode().equals("000000") ? "000001" : "000000";

        ApiResponse wrong = api.register(new RegisterModel(mobile, "secret1", "新人", wrongCode, code.getVtoken()));
        assertEquals(400, wrong.getCode());
        assertEquals("验证码错误", wrong.getMsg());

        ApiResponse right = api.register(new RegisterModel(mobile, "secret1", "新人", code.getVcode(), code.getVtoken()));
        assertEquals(200, right.getCode());
        assertEquals(200, api.login(mobile, "secret1").getCode());
    }

    @Test
    public void callsForTheUserNeedItsToken() throws IOException {
        // No token is saved yet, so the server's refusal must come back as TOKEN_EXPIRED's own
        // code and message.
        ApiResponse refused = api.fetchNotifications(null, null);
        assertEquals(HttpCode.TOKEN_EXPIRED.getCode(), refused.getCode());
        assertEquals(HttpCode.TOKEN_EXPIRED.getMessage(), refused.getMsg());

        // Storing the token from a login is all that changes, and the same call now succeeds.
        UserSession.saveTokenMessage(JSON.parseObject(api.login("13800000002", "chisha456").getBodyStr(), TokenModel.class));
        assertEquals(200, api.fetchNotifications(null, null).getCode());
    }
}
