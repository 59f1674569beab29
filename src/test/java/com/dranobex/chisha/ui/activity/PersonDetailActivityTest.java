package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A brand collected through the server shows in the collector's person page, from its deep link, and in its menu. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {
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
    public void collectedBrandShowsInTheCollections() throws Exception {
        new ApiClient().postBrandCollection(2, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://person?uid=1&display_name=小吃货"));
        final PersonDetailActivity page = Robolectric.buildActivity(PersonDetailActivity.class, link).setup().get();
        LoggedInUser.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("PERSON_SHARE") != null);

        // rightTab brings up the PERSON_COLLECT fragment that collections() looks up.
        page.rightTab.performClick();
        // More than 2 rows means the collected brand has arrived, since once it is deleted the
        // same list settles at exactly 2.
        LoggedInUser.waitFor(() -> collections(page) != null && collections(page).getAdapter().getCount() > 2);
        // Position 1 holds the collected brand, 甜蜜时光.
        assertEquals("甜蜜时光", ((BrandModel) collections(page).getAdapter().getItem(1)).getDisplay_name());

        // un-collected, it is gone after a pull
        new ApiClient().deleteBrandCollection(2);
        ((LMListView) collections(page)).onRefresh();
        // onRefresh is called on the LMListView directly, as a pull would trigger it. The count
        // falling from above 2 to exactly 2 shows that brand 2 has left the list.
        LoggedInUser.waitFor(() -> collections(page).getAdapter().getCount() == 2);
    }

    @Test
    public void menuShowsTheCollections() throws Exception {
        new ApiClient().postBrandCollection(2, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://person?uid=1&display_name=小吃货"));
        ActivityController<PersonDetailActivity> person = Robolectric.buildActivity(PersonDetailActivity.class, link).setup();
        LoggedInUser.waitFor(() -> person.get().findViewById(R.id.iv_list).getVisibility() == android.view.View.VISIBLE);

        person.get().findViewById(R.id.iv_list).performClick();
        // The menu is built from the intent the page just started, since Robolectric does not
        // launch it.
        final ActivityController<MeAdditionalActivity> menu = Robolectric.buildActivity(MeAdditionalActivity.class,
                shadowOf(person.get()).getNextStartedActivity()).setup();
        LoggedInUser.waitFor(() -> brands(menu.get()) != null && brands(menu.get()).getCount() > 2);
        assertEquals("甜蜜时光", ((BrandModel) brands(menu.get()).getItem(1)).getDisplay_name());
        // un-collected, it is gone after a pull
        new ApiClient().deleteBrandCollection(2);
        ((LMListView) menu.get().findViewById(R.id.lv)).onRefresh();
        LoggedInUser.waitFor(() -> brands(menu.get()).getCount() == 2);
        // Both screens are paused and destroyed, the menu first, so neither stays alive after the
        // test.
        menu.pause().destroy();
        person.pause().destroy();
    }

    /**
     * Returns the adapter of the menu's lv list, or null while that view cannot be found.
     */
    private static ListAdapter brands(MeAdditionalActivity menu) {
        ListView list = (ListView) menu.findViewById(R.id.lv);
        return list == null ? null : list.getAdapter();
    }

    /**
     * Looks up the PERSON_COLLECT fragment's list; the result is null until the fragment exists
     * and has a view.
     */
    private static ListView collections(PersonDetailActivity page) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag("PERSON_COLLECT");
        return fragment == null || fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv);
    }
}
