/*
 * Exercises ChooseChannelActivity, ChoosePlaceActivity and ChooseCityActivity as user 1. Tag lists
 * render each group row as a LinearLayout of tag TextViews. tap waits until the list has the
 * expected number of groups and a tag with the given text, clicks that view, then idles the main
 * looper so its handlers run. Results are read from the server's JSON or from MyApp's static
 * fields, which tests set first because those statics keep their values across activities.
 * Controllers are destroyed at the end so each picker goes through its teardown.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.activity.ChooseChannelActivity;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.ChoosePlaceActivity;
import com.dranobex.chisha.ui.fragment.address.ChooseCityFragment;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.server.ApiServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The tag pickers: a channel chosen, a place and its topic set. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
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

    /** Waits for the tag groups to show the tag with the given name, and taps it. */
    private static void tap(Callable<LMListView> list, int groups, String name) throws Exception {
        // The list is fetched through the Callable on each poll, since the view may not exist yet;
        // the group count and the named tag must both be present.
        LoggedInUser.waitFor(() -> list.call() != null && rows(list.call()).getCount() == groups && tag(list.call(), name) != null);
        tag(list.call(), name).performClick();
        // Idles so that work the tap posted to the main looper runs before the caller checks
        // finishing or MyApp.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LMListView list(Activity screen) {
        return (LMListView) screen.findViewById(R.id.lv);
    }

    private static View tag(LMListView list, String name) {
        // Searches every group's ll_tags children by exact text and returns the first match, or
        // null; each row is built fresh by the adapter.
        for (int i = 0; i < rows(list).getCount(); i++) {
            LinearLayout tags = (LinearLayout) rows(list).getView(i, null, list).findViewById(R.id.ll_tags);
            for (int j = 0; j < tags.getChildCount(); j++) {
                if (((TextView) tags.getChildAt(j)).getText().toString().equals(name)) {
                    return tags.getChildAt(j);
                }
            }
        }
        return null;
    }

    private static ListAdapter rows(LMListView list) {
        ListAdapter adapter = list.getAdapter();
        // Strips the header and footer wrapper so the count is of groups only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void channelChosenIsFollowed() throws Exception {
        Activity picker = Robolectric.buildActivity(ChooseChannelActivity.class).setup().get();
        assertNull(((ChooseChannelActivity) picker).getSupportActionBar());
        // Three groups must be listed before 甜品 is tapped.
        tap(() -> list(picker), 3, "甜品");
        // Choosing a channel ends the picker.
        LoggedInUser.waitFor(picker::isFinishing);
        // The bundles response must begin with the followed group, type 0, whose first tag has id
        // 2.
        assertTrue(new ApiClient().fetchTagBundles().getBodyStr().startsWith("{\"results\":[{\"type\":0,\"display_name\":\"我关注的\",\"tags\":[{\"type\":\"tag\",\"id\":2"));
        assertTrue(new ApiClient().fetchTag(3).getBodyStr().contains("\"is_followed\":true"));
    }

    @Test
    public void placeAndTopicSet() throws Exception {
        BaseAddressModel beijing = new BaseAddressModel();
        beijing.setId(1);
        beijing.setDisplay_name("北京");
        MyApp.selectedCity = beijing;
        MyApp.rankPlace = null;
        // These statics are set before the picker starts: Beijing as the chosen city, no place
        // picked yet, and reloadPlaces on.
        MyApp.reloadPlaces = true;
        ActivityController<ChoosePlaceActivity> placeController = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_PLACE")).setup();
        Activity places = placeController.get();
        assertNull(placeController.get().getSupportActionBar());
        assertEquals("北京", ((TextView) places.findViewById(R.id.tv_city_name)).getText().toString());
        tap(() -> list(places), 1, "三里屯");
        // Tapping a place stores it in MyApp.rankPlace and finishes the picker.
        assertEquals("三里屯", MyApp.rankPlace.getDisplay_name());
        assertTrue(places.isFinishing());

        ActivityController<ChoosePlaceActivity> topicController = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_TOPIC")).setup();
        tap(() -> list(topicController.get()), 1, "川菜");
        assertEquals("川菜", MyApp.rankTopic.getDisplay_name());
        // Setting a topic also leaves rankPlaceChanged true.
        assertTrue(MyApp.rankPlaceChanged);

        // a topic picker's back control opens a place picker that lists the places again
        ActivityController<ChoosePlaceActivity> backController = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_TOPIC")).setup();
        // The back control starts another ChoosePlaceActivity; its Intent is taken from the shadow
        // and built into a new controller below.
        backController.get().findViewById(R.id.iv_back).performClick();
        ActivityController<ChoosePlaceActivity> placesAgain = Robolectric.buildActivity(ChoosePlaceActivity.class,
                shadowOf(backController.get()).getNextStartedActivity()).setup();
        tap(() -> list(placesAgain.get()), 1, "五道口");
        assertEquals("五道口", MyApp.rankPlace.getDisplay_name());
        backController.destroy();
        placesAgain.destroy();
        // the pickers' fragments leave the event bus as they go, as they would on a device
        placeController.destroy();
        topicController.destroy();
    }

    @Test
    public void placesOfTheLocatedCityThenOfAChosenOne() throws Exception {
        MyApp.location = null;
        MyApp.selectedCity = null;
        MyApp.rankPlace = null;
        // With location and city cleared, the picker has no city to list places for.
        MyApp.reloadPlaces = true;
        ActivityController<ChoosePlaceActivity> controller = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_PLACE")).setup();
        // a new start, not located yet: no city to list the places of
        LoggedInUser.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));

        // the feed locates the device and keeps the city there
        LoggedInUser.locate(31.19, 121.44);
        // After locate, CityStore keeps the located city under CURRENT_CITY, and MyApp.locatedCity
        // holds longitude then latitude, as in 121.44,31.19.
        assertEquals("上海", CityStore.getCity("CURRENT_CITY").getDisplay_name());
        assertEquals("121.44,31.19", MyApp.locatedCity);

        // back on the picker, its places load; a city chosen lists its own
        controller.pause().resume();
        // After the pause and resume, the list must come to hold 徐家汇.
        LoggedInUser.waitFor(() -> tag(list(controller.get()), "徐家汇") != null);
        Activity places = controller.get();
        places.findViewById(R.id.tv_city_name).performClick();
        // The city tap starts the city picker, and its Intent is kept so the result can be paired
        // with it later.
        Intent pick = shadowOf(places).getNextStartedActivity();
        controller.pause();
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
        ChooseCityFragment cityPicker = (ChooseCityFragment) cities.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two cities must load before the first one is clicked.
        LoggedInUser.waitFor(() -> cityPicker.repoList.size() == 2);
        ((ListView) cities.findViewById(R.id.lv_choose_restaurant)).performItemClick(null, 0, 0);
        // The city picker's result Intent is handed back to the place picker by hand, as if that
        // screen had returned.
        shadowOf(places).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        controller.resume();
        // Once resumed, the picker lists the chosen city's places, and 三里屯 is picked from them.
        tap(() -> list(controller.get()), 1, "三里屯");
        assertEquals("三里屯", MyApp.rankPlace.getDisplay_name());
        controller.destroy();

        // a picker opened once located names the located city
        MyApp.selectedCity = null;
        ActivityController<ChoosePlaceActivity> located = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_PLACE")).setup();
        // With selectedCity cleared again, a new picker names 上海, the city located earlier.
        assertEquals("上海", ((TextView) located.get().findViewById(R.id.tv_city_name)).getText().toString());
        located.destroy();
    }
}
