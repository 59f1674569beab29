/*
 * Checks that the share list screen, opened for one user with the "share" feed type, titles itself
 * after that user. It also checks that the embedded timeline fragment lists only that user's
 * single share. Each test runs against a locally started ApiServer with a user signed in, and the
 * server is stopped afterwards.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.ui.fragment.DelicacyTimelineFragment;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's share list loads that user's timeline of the chosen type only. */
@RunWith(RobolectricTestRunner.class)
public class ShareListActivityTest {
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
    public void listsOnlyTheUsersShares() throws Exception {
        UserInfoModel user = new UserInfoModel();
        user.setId(1);
        user.setDisplay_name("小吃货");
        // ShareListActivity reads the person from "user_info" and the feed kind from
        // "newsfeed_type".
        Intent intent = new Intent().putExtra("user_info", user).putExtra("newsfeed_type", "share");
        ShareListActivity activity = Robolectric.buildActivity(ShareListActivity.class, intent).setup().get();
        // The title is the person's display name followed by "的分享".
        assertEquals("小吃货的分享", activity.getTitle().toString());

        // The timeline fragment is found by its tag "fragment". Its list view exists only after
        // setup() has run the fragment's view creation.
        DelicacyTimelineFragment timeline = (DelicacyTimelineFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        LMListView list = (LMListView) timeline.getView().findViewById(com.dranobex.chisha.R.id.lv);
        // Waits until the adapter holds more entries than the header and footer views alone. A
        // bare non-zero count would already be met by the headers and footers before any share
        // arrives.
        LoggedInUser.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        ListAdapter adapter = list.getAdapter();
        // Real rows are the adapter count minus the header and footer views. For example, 1
        // header, 1 share and 1 footer give 3 - 1 - 1 = 1.
        int rows = adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertEquals(1, rows);
        // The first data item sits at the index equal to the header count, because the adapter's
        // positions count the header views first.
        NewsFeedModel share = (NewsFeedModel) adapter.getItem(list.getHeaderViewsCount());
        assertEquals(13, (int) share.getId());
    }
}
