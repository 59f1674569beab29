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
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ChooseChannelActivity;
import com.dranobex.chisha.ui.activity.ChoosePlaceActivity;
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

    /** Waits for the tag groups and taps the tag shown with the given name. */
    private static void tap(Callable<LMListView> list, int groups, String name) throws Exception {
        LoggedInUser.waitFor(() -> list.call() != null && rows(list.call()).getCount() == groups);
        for (int i = 0; i < groups; i++) {
            LinearLayout tags = (LinearLayout) rows(list.call()).getView(i, null, list.call()).findViewById(R.id.ll_tags);
            for (int j = 0; j < tags.getChildCount(); j++) {
                if (((TextView) tags.getChildAt(j)).getText().toString().equals(name)) {
                    tags.getChildAt(j).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static ListAdapter rows(LMListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void channelChosenIsFollowed() throws Exception {
        TagBundleListFragment.listView = null;
        Activity picker = Robolectric.buildActivity(ChooseChannelActivity.class).setup().get();
        assertNull(((ChooseChannelActivity) picker).getSupportActionBar());
        tap(() -> TagBundleListFragment.listView, 3, "甜品");
        LoggedInUser.waitFor(picker::isFinishing);
        assertTrue(new ApiClient().fetchTagBundles().getBodyStr().startsWith("{\"results\":[{\"type\":0,\"display_name\":\"我关注的\",\"tags\":[{\"type\":\"tag\",\"id\":2"));
        assertTrue(new ApiClient().fetchTag(3).getBodyStr().contains("\"is_followed\":true"));
    }

    @Test
    public void placeAndTopicSet() throws Exception {
        BaseAddressModel beijing = new BaseAddressModel();
        beijing.setId(1);
        beijing.setDisplay_name("北京");
        MyApp.selectedCity = beijing;
        MyApp.B = null;
        MyApp.E = true;
        SetPlaceFragment.listView = null;
        ActivityController<ChoosePlaceActivity> placeController = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_PLACE")).setup();
        Activity places = placeController.get();
        assertNull(placeController.get().getSupportActionBar());
        assertEquals("北京", ((TextView) places.findViewById(R.id.tv_city_name)).getText().toString());
        tap(() -> SetPlaceFragment.listView, 1, "三里屯");
        assertEquals("三里屯", MyApp.B.getDisplay_name());
        assertTrue(places.isFinishing());

        SetPlaceFragment.listView = null;
        ActivityController<ChoosePlaceActivity> topicController = Robolectric.buildActivity(ChoosePlaceActivity.class,
                new Intent().putExtra("FILTER_TYPE", "FILTER_SET_TOPIC")).setup();
        tap(() -> SetPlaceFragment.listView, 1, "川菜");
        assertEquals("川菜", MyApp.C.getDisplay_name());
        assertTrue(MyApp.s);
        // the pickers' fragments leave the event bus as they go, as they would on a device
        placeController.destroy();
        topicController.destroy();
    }
}
