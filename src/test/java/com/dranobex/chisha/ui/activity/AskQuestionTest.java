/*
 * Posts a question about a place and checks that it reaches the user's timeline on the server.
 * setUp logs in through ApiClient directly and stores the token in UserSession and its user in
 * AppPreferences, so the activity and the later getUserId call read the same account.
 * QuestionActivity gets the city and spot as BaseAddressModel extras parsed from inline JSON. The
 * test appends its own words after the sentence built from them, posts through the menu, and waits
 * for the result toast.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Asking a question about a place chosen on ChooseSpotActivity: the text starts with the sentence
 * built from the place, the user's words follow, and posting stores the question on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The login reply is parsed into a TokenModel, whose user is saved apart from the token
        // itself.
        TokenModel token = JSON.parseObject(new ApiClient().login("13800000001", "chisha123").getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postedQuestionReachesTheServer() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("city", JSON.parseObject("{\"id\":1,\"display_name\":\"北京\"}", BaseAddressModel.class))
                .putExtra("spot", JSON.parseObject("{\"id\":1,\"display_name\":\"三里屯\"}", BaseAddressModel.class));
        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The opening sentence joins the city and spot display names, here "北京" then "三里屯", before
        // the fixed ending.
        assertTrue(ask.etExtraText.getText().toString().startsWith("北京三里屯附近，"));

        // append keeps the place sentence in front of the typed words rather than replacing it.
        ask.etExtraText.append("想吃辣的");
        shadowOf(ask).clickMenuItem(R.id.action_post);
        // Posting finishes off the main thread and reports with a toast. The loop sleeps 20 ms and
        // idles the main looper so posted callbacks can run, and it gives up after 10 seconds. If
        // no toast ever appears, the assertion below fails with a null text.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        // Reads the "question" timeline of the logged-in user; the body is passed as the failure
        // message so a mismatch shows what the server held.
        String timeline = new ApiClient().fetchTimeline(UserSession.getUserId(), "question", null).getBodyStr();
        assertTrue(timeline, timeline.contains("想吃辣的"));
    }
}
