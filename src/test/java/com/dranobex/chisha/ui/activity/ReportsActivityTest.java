/*
 * Submits a report of share 12 from ReportsActivity as a logged-in user against a local ApiServer,
 * and expects the screen to close with the 已提交 toast.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A report of someone's share is posted from the report screen, its reason left empty, and the server takes it. */
@RunWith(RobolectricTestRunner.class)
public class ReportsActivityTest {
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
    public void reportIsPosted() throws Exception {
        // The screen reads the report type and the target share id from these extras. No reason is
        // typed before submitting.
        Intent intent = new Intent().putExtra("REPORT_TYPE", "delete").putExtra("ID", 12);
        ActivityController<ReportsActivity> controller = Robolectric.buildActivity(ReportsActivity.class, intent).setup();
        final ReportsActivity page = controller.get();
        page.tvSubmit.performClick();
        // The screen finishes only after the submit, so the toast is read once it has.
        LoggedInUser.waitFor(page::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // The controller is destroyed, so the screen's lifecycle ends before the server stops.
        controller.pause().destroy();
    }
}
