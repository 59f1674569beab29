/*
 * Loads the first review of share 13 from the running API server and passes it to
 * AddDishInfoActivity as the REVIEW_ITEM extra. The test marks it bad, replaces its text and fires
 * the done action, then reads share 13 back to see the change stored. setUp starts a fresh
 * ApiServer and logs in before each test, and tearDown stops it, so no test sees another's edits.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The owner of a share edits one of its dishes, as the share page opens the editor, and it is saved. */
@RunWith(RobolectricTestRunner.class)
public class AddDishInfoActivityTest {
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
    public void editedDishIsSaved() throws Exception {
        final ApiClient api = new ApiClient();
        // The dish is taken from the server's own reply, so the editor starts from the exact
        // stored review and not from a model built by hand.
        ReviewItemModel dish = JSON.parseObject(api.fetchShareReview(13).getBodyStr(), ReviewModel.class).getReviews().get(0);
        Intent intent = new Intent().putExtra("REVIEW_ITEM", dish);
        AddDishInfoActivity editor = Robolectric.buildActivity(AddDishInfoActivity.class, intent).setup().get();
        editor.rbBad.setChecked(true);
        editor.etText.setText("太甜了");
        // onOptionsItemSelected is called directly with a RoboMenuItem carrying action_done, so no
        // inflated menu is needed for the save to start.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));

        // The save is asynchronous: this waits until a fresh fetch returns the new text, and only
        // then checks that the checked rbBad was stored as evaluation -1.
        LoggedInUser.waitFor(() -> "太甜了".equals(saved(api).getText()));
        assertEquals(Integer.valueOf(-1), saved(api).getEvaluation());
    }

    /**
     * Fetches again on every call, so each poll inside waitFor sees the server's current state
     * rather than the dish object held by the test.
     */
    private static ReviewItemModel saved(ApiClient api) throws Exception {
        return JSON.parseObject(api.fetchShareReview(13).getBodyStr(), ReviewModel.class).getReviews().get(0);
    }
}
