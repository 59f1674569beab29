package com.dranobex.chisha.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.UniversalSearchActivity;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The universal search finds brands by what is typed, and all of them when nothing is. */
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

    private static String first(UniversalSearchFragment search) {
        return ((TextView) search.searchAdapter.getView(0, null, search.listView).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void twoTermsAndAnEmptyOne() throws Exception {
        UniversalSearchActivity screen = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        assertNull(screen.getSupportActionBar());
        UniversalSearchFragment search = (UniversalSearchFragment) screen.getSupportFragmentManager().findFragmentByTag("universal_search");
        LoggedInUser.waitFor(() -> search.cards.size() == 3);

        search.etSearch.setText("蜀香");
        LoggedInUser.waitFor(() -> search.cards.size() == 1);
        assertEquals("蜀香小馆", first(search));

        search.rbList.performClick();
        search.etSearch.setText("甜品");
        LoggedInUser.waitFor(() -> search.cards.size() == 1 && first(search).equals("下午茶甜品单"));

        search.etSearch.setText("");
        LoggedInUser.waitFor(() -> search.cards.size() == 2);
    }
}
