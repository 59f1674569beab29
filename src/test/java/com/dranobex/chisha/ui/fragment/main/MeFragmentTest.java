package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the Me tab shows the signed-in user's name and counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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
    public void meTabShowsTheLoggedInUser() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        LoggedInUser.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("me") != null);
        final MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("me");
        LoggedInUser.waitFor(() -> me.userInfo != null && me.fansNumText.getText().length() > 0);
        UserInfoModel user = JSON.parseObject(new ApiClient().fetchUserInfo(1).getBodyStr(), UserInfoModel.class);
        assertEquals("小吃货", me.userNameText.getText().toString());
        assertEquals("" + user.getCount().getFollower(), me.fansNumText.getText().toString());
        assertEquals("" + user.getCount().getFollowing(), me.followNumText.getText().toString());
    }
}
