/*
 * Before each test, grants both location permissions, enables the network provider and feeds it a
 * fixed position, so the 美味 tab's nearby feed has a place to query. No login happens here. The
 * test opens the main screen, selects the tab and polls the find fragment's feedItems while idling
 * the main looper. It picks the first share among the mixed items and checks it against the
 * server's detail endpoint and the row's rendered name. A final refresh must leave the item count
 * unchanged.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 美味 tab: once the device has a position, the nearby feed loads from the server and lists its
 * shares, each row bound by DelicacyController.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyFeedTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the provider is enabled and the fix simulated, so the
        // app's location requests are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.937);
        location.setLongitude(116.455);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    @Test
    public void nearbyFeedListsShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_delicacy).performClick();
        // Idling runs the transaction the click posted, so the tab and its "find" child can be
        // looked up at once without waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        ContainerFragment tab = (ContainerFragment) main.getSupportFragmentManager().findFragmentByTag("delicacy");
        final DelicacyFragment feed = (DelicacyFragment) tab.getChildFragmentManager().findFragmentByTag("find");

        // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round so
        // callbacks posted by the load get delivered; the loop can end with feedItems still empty,
        // which the assertion below reports.
        long end = System.currentTimeMillis() + 10000;
        while (feed.feedItems.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        int row = -1;
        // Stops at the first NewsFeedModel and skips other item types; row stays -1 if the feed
        // holds no share.
        for (int i = 0; i < feed.feedItems.size() && row < 0; i++) {
            if (feed.feedItems.get(i) instanceof NewsFeedModel) {
                row = i;
            }
        }
        assertTrue("the feed lists no share", row >= 0);
        NewsFeedModel share = (NewsFeedModel) feed.feedItems.get(row);
        // The share's id must come back in its detail JSON as "id":N.
        assertTrue(new ApiClient().fetchShareDetail(share.getId()).getBodyStr().contains("\"id\":" + share.getId()));
        TextView name = (TextView) feed.feedAdapter.getView(row, null, feed.listView).findViewById(R.id.tv_user_name);
        assertEquals(share.getCreator().getDisplay_name(), name.getText().toString());

        // a pull with nothing new keeps the list
        int loaded = feed.feedItems.size();
        // The size is saved first, and once isRefreshing clears, the count must match it.
        feed.refresh();
        LoggedInUser.waitFor(() -> !feed.isRefreshing);
        assertEquals(loaded, feed.feedItems.size());
    }
}
