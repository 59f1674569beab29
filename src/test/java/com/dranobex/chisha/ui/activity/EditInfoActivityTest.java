/*
 * Logs in with a fixed phone number and password, then opens the profile editor on the user from
 * the returned token. It types a signature, picks the male gender and confirms through the menu,
 * then reads user 1 back from the ApiServer. The editor finishing is the sign that the save went
 * through, so the server is read only after waitFor sees isFinishing.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.person.TokenModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** An edited signature and gender are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    private ApiServer server;
    private TokenModel token;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        token = LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        Intent intent = new Intent().putExtra("user_info", token.getUser());
        final EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        edit.signatureEditText.setText("只吃火锅");
        edit.maleRb.performClick();
        // Calls the menu handler directly with a RoboMenuItem carrying the action_sure id, which
        // takes the same path as tapping that item.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_sure));
        LoggedInUser.waitFor(edit::isFinishing);

        // The saved signature comes back in the status field, and the male radio button is stored
        // as gender "m".
        UserInfoModel saved = JSON.parseObject(new ApiClient().fetchUserInfo(1).getBodyStr(), UserInfoModel.class);
        assertEquals("只吃火锅", saved.getStatus());
        assertEquals("m", saved.getGender());
        // 只吃火锅 is four characters, so the length counter reads "4/" followed by its limit, which
        // the test leaves unchecked.
        assertTrue(edit.inputNumText.getText().toString().startsWith("4/"));
    }
}
