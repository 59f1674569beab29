/*
 * Opens two person pages, one for user 2 underneath and one for user 3 on top, taps follow on the
 * top page and checks the result on the server through ApiClient. The lower page is for a person
 * already followed. User 2's relationship must still be on the server after the follow, which
 * shows that the lower page did not react to the follow made on the upper one.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.person.UserDetailModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Following a person from their page changes the relationship on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {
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
    public void followFromThePersonPage() throws Exception {
        // a page of a person followed already stays open underneath, and doesn't act
        UserInfoModel followed = new UserInfoModel();
        followed.setId(2);
        // Only the id is set on each UserInfoModel; the pages fill in the rest, such as the
        // display name, from the server.
        ActivityController<PersonPageActivity> underController = Robolectric.buildActivity(PersonPageActivity.class,
                new Intent().putExtra("user_info", followed)).setup();
        final PersonPageActivity under = underController.get();
        // User 2's page finishes loading before the second page opens, so it is fully set up when
        // the follow happens.
        LoggedInUser.waitFor(() -> under.userDetail != null);
        UserInfoModel user = new UserInfoModel();
        user.setId(3);
        Intent intent = new Intent().putExtra("user_info", user);
        ActivityController<PersonPageActivity> pageController = Robolectric.buildActivity(PersonPageActivity.class, intent).setup();
        final PersonPageActivity page = pageController.get();
        LoggedInUser.waitFor(() -> page.userDetail != null);
        assertEquals("甜品控", page.userDetail.getDisplay_name());

        // The follow button is in the list's header view, not the activity layout, so it is looked
        // up there.
        final Button star = (Button) page.headerView.findViewById(R.id.btn_star);
        star.performClick();
        // relationship turning non-null on the page is the sign that the follow reply has arrived;
        // the button then reads 已关注.
        LoggedInUser.waitFor(() -> page.userDetail.getRelationship() != null);
        assertEquals("已关注", star.getText().toString());
        // Reading user 3 through a fresh ApiClient confirms that the follow was stored on the
        // server and not only shown on the page.
        UserDetailModel seen = JSON.parseObject(new ApiClient().fetchUserInfo(3).getBodyStr(), UserDetailModel.class);
        assertNotNull(seen.getRelationship());
        assertNotNull(JSON.parseObject(new ApiClient().fetchUserInfo(2).getBodyStr(), UserDetailModel.class).getRelationship());
        // both pages leave the event bus, which outlives the test
        pageController.pause().destroy();
        underController.pause().destroy();
    }
}
