package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.person.UpdateUserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 美食活动: the header shows the signed-in person from the server, and its button picks a background. */
@RunWith(RobolectricTestRunner.class)
public class DelicacyActsFragmentTest {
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
    public void headerShowsTheUserAndPicksABackground() throws Exception {
        new ApiClient().updateUserInfo(new UpdateUserInfoModel("m", null, null, "只吃火锅"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        DelicacyActsFragment acts = new DelicacyActsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, acts).commitNow();
        LoggedInUser.waitFor(() -> acts.userInfo != null
                && ((TextView) acts.headerView.findViewById(R.id.tv_sign)).getText().toString().equals("只吃火锅"));

        acts.headerView.findViewById(R.id.btn_star).performClick();
        LoggedInUser.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        controller.pause().destroy();
    }
}
