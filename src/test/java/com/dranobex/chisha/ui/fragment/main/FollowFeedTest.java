/*
 * Starts the API server and signs in as user 1 before each test. It then opens the main screen,
 * switches to the 美味 tab and its follow radio, and checks the feed. Every loaded item must be
 * created by user 2, shares 11 and 31 must both appear, and a row's name view must show its
 * creator's display name. A refresh must leave the item count unchanged. Each step waits on the
 * fragment manager or the fragment's fields, since the tab, its child fragment and the feed appear
 * asynchronously.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 美味 tab's "follow" radio lists only what the people the user follows have posted. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The login comes after the server starts, and every test here runs as user 1.
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followTabListsSharesOfFollowedPeople() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_delicacy).performClick();
        // The tab fragment is added after the click, so it is looked up only once the manager
        // holds the "delicacy" tag; casting before that would meet null.
        LoggedInUser.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("delicacy") != null);
        ContainerFragment tab = (ContainerFragment) main.getSupportFragmentManager().findFragmentByTag("delicacy");
        // The follow radio sits in the action bar's custom view, not in the activity layout.
        main.getSupportActionBar().getCustomView().findViewById(R.id.rb_follow).performClick();
        LoggedInUser.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("follow") != null);
        FollowDelicacyFragment follow = (FollowDelicacyFragment) tab.getChildFragmentManager().findFragmentByTag("follow");
        // A non-empty feeds list means the first page has arrived; the checks below read that list
        // directly.
        LoggedInUser.waitFor(() -> !follow.feeds.isEmpty());

        // User 1 follows only user 2, who posted share 11 and article 31.
        List<Integer> ids = new ArrayList<>();
        for (BaseNewsFeedModel item : follow.feeds) {
            ids.add(item.getId());
            // An item from anyone but user 2 fails here, even if shares 11 and 31 are present.
            assertEquals(2, item.getCreator().getId());
        }
        // The message is the id list, so a failure shows which ids arrived.
        assertTrue(ids.toString(), ids.contains(11) && ids.contains(31));
        int row = ids.indexOf(11);
        // Builds the row for share 11 straight from the adapter, without scrolling the list.
        TextView name = (TextView) follow.adapter.getView(row, null, follow.listView).findViewById(R.id.tv_user_name);
        assertEquals(((NewsFeedModel) follow.feeds.get(row)).getCreator().getDisplay_name(), name.getText().toString());

        // a pull keeps the list
        follow.refresh();
        // The refreshing flag clears when the pull ends; the size is then compared with the count
        // from before, so a pull that duplicates or drops items fails.
        LoggedInUser.waitFor(() -> !follow.refreshing);
        assertEquals(ids.size(), follow.feeds.size());
    }
}
