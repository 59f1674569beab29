/*
 * Creates a like notification through the local API server. User 1 marks item 12 with LIKE, then
 * the test logs in as user 3, fetches user 3's notifications and seeds MyApp.notifications with
 * them before any screen exists. The test then opens the notification screen and checks the first
 * unread entry, its type and the name in its row. Last, it polls the server's unread count until
 * that count reaches zero.
 */
package com.dranobex.chisha.ui.fragment.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.NotificationActivity;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.notification.BaseNotificationModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.server.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification screen: a like on the user's share is listed as unread, with who did it, and
 * opening the list marks it read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /**
     * Logs in through the API and stores the token and user in the session and the preferences, so
     * the calls after it in setUp act as this user. Calling it again switches to another user.
     */
    private static TokenModel login(String mobile, String password) throws Exception {
        TokenModel token = JSON.parseObject(new ApiClient().login(mobile, password).getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
        return token;
    }

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        login("13800000001", "chisha123");
        new ApiClient().updateFeelings(Preference.LIKE, 12);
        login("13800000003", "chisha789");
        // This fetch runs as user 3, the user who owns the like, and only the "results" array of
        // the reply is parsed and stored. It must run before the activity is built.
        String body = new ApiClient().fetchNotifications(null, null).getBodyStr();
        MyApp.notifications.addAll(JSON.parseArray(JsonUtils.getString(new JSONObject(body), "results"),
                BaseNotificationModel.class));
    }

    @Test
    public void unreadNotificationsAreListedAndMarkedRead() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The activity's setup has already added the fragment under the tag "unread", so it is
        // read right away without waiting.
        UnReadFragment unread = (UnReadFragment) activity.getSupportFragmentManager().findFragmentByTag("unread");
        assertTrue(unread.notifications.size() > 0);
        BaseNotificationModel like = unread.notifications.get(0);
        assertEquals("liked", like.getType());
        // Passing no recycled view makes the adapter build row 0 directly, without laying out the
        // list.
        TextView name = (TextView) unread.adapter.getView(0, null, unread.listView).findViewById(R.id.tv_name_text);
        assertEquals("小吃货", name.getText().toString());

        // Marking the notifications read finishes on no fixed schedule. So the loop idles the main
        // looper and polls the count every 20 ms for up to 10 seconds, and the final assert prints
        // the last reply body if zero was never seen.
        long end = System.currentTimeMillis() + 10000;
        String count = "";
        while (!count.contains("\"count\":0") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            count = new ApiClient().fetchNotificationCount().getBodyStr();
        }
        assertTrue(count, count.contains("\"count\":0"));
    }
}
