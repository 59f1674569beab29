/*
 * Records one use of coupon 2 through the API first, so the history has a fresh entry. It then
 * opens CouponListActivity in cash mode for user 1 and uses its action_cash_history menu item to
 * start CashHistoryActivity. The history is expected to list two records, newest first.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cash view's menu opens my cash history, which lists what the cash card paid, newest first. */
@RunWith(RobolectricTestRunner.class)
public class CashHistoryTest {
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
    public void cashHistoryListsMyRecords() throws Exception {
        // This use happens before any screen opens, so it is expected to come first in the history
        // as "老上海饭店".
        new ApiClient().useCoupon(2, "3");
        UserInfoModel me = new UserInfoModel();
        me.setId(1);
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent().putExtra("user_info", me).putExtra("is_cash", true)).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_cash_history);
        // The history is built from the very intent the menu started, so it gets the list's
        // extras.
        final CashHistoryActivity history = Robolectric.buildActivity(CashHistoryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Items fill in asynchronously; waiting for exactly two also checks that no extra record
        // appeared.
        LoggedInUser.waitFor(() -> history.items.size() == 2);
        assertEquals("老上海饭店", history.items.get(0).getRestaurant());
        assertEquals("甜蜜时光", history.items.get(1).getRestaurant());
    }
}
