package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Votes on the share page change its counts, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class SharePageActivityTest {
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
    public void votesChangeTheCounts() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://share?uid=12"));
        final SharePageActivity page = Robolectric.buildActivity(SharePageActivity.class, link).setup().get();
        LoggedInUser.waitFor(() -> page.review.getBrand() != null);
        assertEquals("0 个赞", page.tvZanNum.getText().toString());

        page.civZan.performClick();
        LoggedInUser.waitFor(() -> page.tvZanNum.getText().toString().equals("1 个赞"));
        page.civCai.performClick();
        LoggedInUser.waitFor(() -> page.tvCaiNum.getText().toString().equals("1 个踩"));
        assertEquals("0 个赞", page.tvZanNum.getText().toString());
    }
}
