package com.dranobex.chisha;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.model.person.TokenModel;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Signs a seed user in through the app's own client and session store, as LoginTask does. */
public final class LoggedInUser {

    private LoggedInUser() {
    }

    public static TokenModel login(String mobile, String password) throws Exception {
        TokenModel token = JSON.parseObject(new ApiClient().login(mobile, password).getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
        return token;
    }

    /** Runs the main looper until the condition holds (tasks answer from the stand-in server). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
