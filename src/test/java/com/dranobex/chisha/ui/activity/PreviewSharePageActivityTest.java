/*
 * Checks the share preview screen against review 11, fetched from a local ApiServer as user
 * 13800000001. The review reaches the activity through the static MyApp.previewShareReview, so it
 * must be set before the activity is built.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preview shows the share being written, dish by dish, and its post button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSharePageActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        // The static field is cleared, so no later test builds a preview from this review.
        MyApp.previewShareReview = null;
        server.stop();
    }

    @Test
    public void previewShowsTheShare() throws Exception {
        // The review is fetched and parsed before the screen exists, because the screen reads the
        // static field as it is set up.
        MyApp.previewShareReview = JSON.parseObject(new ApiClient().fetchShareReview(11).getBodyStr(), ReviewModel.class);
        PreviewSharePageActivity preview = Robolectric.buildActivity(PreviewSharePageActivity.class).setup().get();
        assertEquals("蜀香小馆", preview.tvRepoName.getText().toString());
        // Two rows are expected, one for each dish in review 11.
        assertEquals(2, preview.adapter.getCount());

        preview.tvPostShare.performClick();
        // lets ButterKnife take clicks again, for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }
}
