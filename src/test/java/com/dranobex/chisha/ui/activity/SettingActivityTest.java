/*
 * Checks under Robolectric that the settings screen's logout control ends the session both in the
 * app and on a locally started ApiServer. Before each test, setUp starts the server and signs a
 * user in. After each test, tearDown stops the server, so every test runs against its own server.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging out from the settings ends the session here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Kept from setUp so that tearDown can stop the same server instance.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        // setup() takes the activity through creation and resume, so its views exist before the
        // logout control is clicked.
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // The test treats the activity starting to finish as the end of the logout flow, and waits
        // for it before reading any session state.
        LoggedInUser.waitFor(settings::isFinishing);

        // Once logged out, the stored token is empty and the user id falls back to -1.
        assertTrue(UserSession.getAccessToken().isEmpty());
        assertEquals(-1, UserSession.getUserId());
        assertEquals("exit", MyApp.cityName);
        // A further session delete must no longer get 200, which shows the server no longer holds
        // the session.
        assertNotEquals(200, new ApiClient().deleteSession().getCode());
    }
}
