/*
 * Signs in through the login screen against an ApiServer started before and stopped after each
 * test, once with the correct password and once with a wrong one for the same phone number. A
 * shared helper fills the form, taps login and waits for the first toast as the sign that the
 * request has been answered. The tests then check the toast text, whether the screen is finishing
 * and whether UserSession holds an access token.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login against the back-end stand-in: the right password signs in and closes the screen; a wrong
 * one shows the server's message and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 10000 ms, sleeping 20 ms between idles of the main looper so work the login
     * request posts to the main thread gets to run. After the time limit it returns anyway and
     * leaves the checks to the caller.
     */
    private static LoginActivity submit(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userNameEdit.setText(user);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.tv_login).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return login;
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        LoginActivity login = submit("13800000001", "chisha123");
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertFalse(UserSession.getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = submit("13800000001", "wrong-password");
        // Only inequality with the success text is checked, so any error message the server sends
        // passes.
        assertNotEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // isEmpty is called on the token directly, so after a failed login it is expected to be
        // empty rather than null.
        assertTrue(UserSession.getAccessToken().isEmpty());
    }
}
