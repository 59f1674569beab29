/*
 * Opens the page for restaurant id 1 with a local ApiServer running, waits for the detail to load,
 * and checks the dish list and the address the page fills in.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A restaurant page loads its detail and lists its dishes. */
@RunWith(RobolectricTestRunner.class)
public class RepoPageActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void repoPageShowsItsDishes() throws Exception {
        RepoModel repo = new RepoModel();
        // Only the id is set, so everything the page shows has to come from its own fetch.
        repo.setId(1);
        ActivityController<RepoPageActivity> controller = Robolectric.buildActivity(RepoPageActivity.class,
                new Intent().putExtra("repo", repo)).setup();
        final RepoPageActivity page = controller.get();
        // repoDetail stays null until the fetch has been answered, so the dish list and address
        // are read only after that.
        LoggedInUser.waitFor(() -> page.repoDetail != null);

        ListAdapter dishes = page.dishSection.getSectionList().getAdapter();
        // Restaurant 1 is expected to have two dishes, with 水煮鱼 first.
        assertEquals(2, dishes.getCount());
        assertEquals("水煮鱼", ((DishModel) dishes.getItem(0)).getDisplay_name());
        assertEquals("朝阳区三里屯路 19 号", page.addressText.getText().toString());
        // the page leaves the event bus, which outlives the test
        controller.pause().destroy();
    }
}
