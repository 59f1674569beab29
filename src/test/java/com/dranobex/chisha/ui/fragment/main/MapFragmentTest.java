package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.CameraUpdateFactory;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The default map tab shows the restaurants around the user's position; "want eat" narrows
 * them to the restaurants in the signed-in user's buckets, "had eat" to those of the user's shares.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.936);
        location.setLongitude(116.454);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wantEatNarrowsTheMarkers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MapFragment map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("map");
        // Located next to 蜀香小馆, the street-level view holds that restaurant alone.
        LoggedInUser.waitFor(() -> map.markers.size() == 1);
        assertEquals(1, (int) map.markers.get(0).getRepos().get(0).getId());

        // Zooming out to the city brings in 甜蜜时光 too.
        map.mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(9));
        LoggedInUser.waitFor(() -> map.markers.size() == 2);

        // The user keeps only 蜀香小馆 in a bucket.
        main.findViewById(R.id.tv_want_eat).performClick();
        LoggedInUser.waitFor(() -> map.markers.size() == 1);
        assertEquals(1, (int) map.markers.get(0).getRepos().get(0).getId());

        // Tapping its marker lists it in the panel, with its reviews.
        map.fetchRepos(map.markers.get(0));
        LoggedInUser.waitFor(() -> map.repoAdapter.getCount() == 1);
        map.repoAdapter.getView(0, null, map.listView);
        assertEquals(2, map.repos.get(0).getReviews().size());

        // Its only share is in Shanghai, out of this view.
        main.findViewById(R.id.tv_had_eat).performClick();
        LoggedInUser.waitFor(() -> map.markers.isEmpty());
    }
}
