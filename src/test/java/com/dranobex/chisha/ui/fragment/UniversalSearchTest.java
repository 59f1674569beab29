/*
 * Drives UniversalSearchFragment against a locally started ApiServer with a user signed in. The
 * first test types brand and list terms, then clears the term. The second test reaches the search
 * from a brand's map and finds places, first in every city and then only in a city stored as
 * current. Results arrive asynchronously, so each step waits on the fragment's own lists and
 * adapters.
 */
package com.dranobex.chisha.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.activity.GetLngLatMapActivity;
import com.dranobex.chisha.ui.activity.UniversalSearchActivity;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The universal search finds brands by what is typed, and all of them when nothing is; from a
 * brand's map it finds places, in the current city once one is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalSearchTest {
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

    /**
     * Reads the title of the first row from whichever adapter is active, so one helper serves both
     * brand results and place results. It needs at least one row to exist.
     */
    private static String first(UniversalSearchFragment search) {
        // poiAdapter is set only in place search, so its presence decides which adapter is read.
        BaseAdapter rows = search.poiAdapter != null ? search.poiAdapter : search.searchAdapter;
        // The row view is built fresh from the adapter with no convert view, and its tv_title text
        // is returned.
        return ((TextView) rows.getView(0, null, search.listView).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void twoTermsAndAnEmptyOne() throws Exception {
        UniversalSearchActivity screen = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        // The search screen runs without a support action bar.
        assertNull(screen.getSupportActionBar());
        UniversalSearchFragment search = (UniversalSearchFragment) screen.getSupportFragmentManager().findFragmentByTag("universal_search");
        // With nothing typed, the starting mode lists three cards.
        LoggedInUser.waitFor(() -> search.cards.size() == 3);

        // Typing alone triggers the search; no search action is needed, and "蜀香" narrows the
        // result to one brand.
        search.etSearch.setText("蜀香");
        LoggedInUser.waitFor(() -> search.cards.size() == 1);
        assertEquals("蜀香小馆", first(search));

        // rbList switches the search to lists, so "甜品" matches one list. The wait checks the title
        // too, because the count could still be left over from the brand search.
        search.rbList.performClick();
        search.etSearch.setText("甜品");
        LoggedInUser.waitFor(() -> search.cards.size() == 1 && first(search).equals("下午茶甜品单"));

        // Clearing the term brings back every card in list mode, which here is two.
        search.etSearch.setText("");
        LoggedInUser.waitFor(() -> search.cards.size() == 2);
    }

    @Test
    public void mapPlacesOfABranchEverywhereThenInTheCurrentCity() throws Exception {
        BrandModel brand = new BrandModel();
        brand.setId(1);
        brand.setDisplay_name("蜀香小馆");
        // The map screen is opened for a brand, passed as the "BRAND" extra.
        ActivityController<GetLngLatMapActivity> map = Robolectric.buildActivity(GetLngLatMapActivity.class,
                new Intent().putExtra("BRAND", brand)).setup();
        // The search icon starts the search activity, and that started intent is then used to
        // build it, so its extras reach the fragment.
        map.get().findViewById(R.id.iv_search).performClick();
        // Built from the map's started intent, the search opens in place mode for that brand.
        ActivityController<UniversalSearchActivity> screen = Robolectric.buildActivity(UniversalSearchActivity.class,
                shadowOf(map.get()).getNextStartedActivity()).setup();
        UniversalSearchFragment search = (UniversalSearchFragment) screen.get().getSupportFragmentManager().findFragmentByTag("universal_search");
        // no current city stored yet: every city's places
        LoggedInUser.waitFor(() -> search.poiAdapter != null && search.poiAdapter.getCount() == 1);
        // With no current city stored, the place found is named after the brand.
        assertEquals("蜀香小馆", first(search));

        BaseAddressModel shanghai = new BaseAddressModel();
        shanghai.setId(2);
        shanghai.setDisplay_name("上海");
        // Stores Shanghai as the current city. The next search is limited to it.
        CityStore.saveCity("CURRENT_CITY", shanghai);
        // The new term runs with the stored city and finds one place there.
        search.etSearch.setText("步行街");
        LoggedInUser.waitFor(() -> search.poiAdapter.getCount() == 1 && first(search).equals("南京路步行街"));
        // Each activity is destroyed, the search first, in the reverse order of opening.
        screen.pause().destroy();
        map.pause().destroy();
    }
}
