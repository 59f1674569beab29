/*
 * Logs in as the third user and opens AvailableReposActivty for a UserInfoModel with only id 3
 * set. It then waits until the list holds the three restaurants the server reports for that user's
 * coupons.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The restaurants where my coupons can be used. */
@RunWith(RobolectricTestRunner.class)
public class AvailableReposActivtyTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000003", "chisha789");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheRestaurantsThatTakeMyCoupons() throws Exception {
        // Only the id is filled in, so the screen needs nothing else from the user_info extra to
        // make its request.
        UserInfoModel me = new UserInfoModel();
        me.setId(3);
        final AvailableReposActivty repos = Robolectric.buildActivity(AvailableReposActivty.class,
                new Intent().putExtra("user_info", me)).setup().get();
        // User 3 holds only the cash card, which three restaurants take.
        LoggedInUser.waitFor(() -> repos.items.size() == 3);
        // The order of items follows the server's reply; the second restaurant is expected to be
        // "甜蜜时光".
        assertEquals("甜蜜时光", repos.items.get(1).getDisplay_name());
    }
}
