/*
 * Runs the rank screen against a local API server that is started fresh for each test and logged
 * in as one account. It sets the static MyApp fields before adding the fragment, then switches
 * from one tab to the other and back. It checks that each switch swaps the child fragment of one
 * tab for the other's.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rank of a place and topic: its two tabs, brands (城市) and people (达人). */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before the login call so that login has a server to reach, and
        // tearDown stops it so the next test starts from a new one.
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsSwitchBackAndForth() throws Exception {
        // These static fields are set before the fragment is added, so it starts from this place
        // and topic with no filter, not from whatever static state an earlier test left.
        MyApp.rankPlace = new TagItemModel(1, "三里屯", false);
        MyApp.rankTopic = new TagItemModel(2, "川菜", false);
        MyApp.rankPlaceChanged = true;
        MyApp.rankFilter = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankFragment rank = new RankFragment();
        // commitNow attaches the fragment synchronously, so its views, including rbHero and
        // rbCity, exist before the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        LoggedInUser.waitFor(() -> rank.getChildFragmentManager().findFragmentByTag("RANK_CITY") != null);

        rank.rbHero.performClick();
        // Asking for more than one row makes the test wait until the people list has loaded data,
        // not just until its fragment exists.
        LoggedInUser.waitFor(() -> rank.getChildFragmentManager().findFragmentByTag("RANK_HERO") != null
                && ((ListView) host.findViewById(R.id.lv)).getCount() > 1);
        rank.rbCity.performClick();
        LoggedInUser.waitFor(() -> rank.getChildFragmentManager().findFragmentByTag("RANK_CITY") != null);
        // Switching back must remove the people fragment from the child manager, not just hide it,
        // because findFragmentByTag gives null only once the fragment is gone.
        assertTrue(rank.getChildFragmentManager().findFragmentByTag("RANK_HERO") == null);
    }
}
