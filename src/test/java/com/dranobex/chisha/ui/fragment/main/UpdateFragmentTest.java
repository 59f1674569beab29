/*
 * Drives the main screen's update tab against a local API server. It first clears user 1's
 * relation with user 2, opens the tab and waits for the suggested-people strip. It then registers
 * 21 more accounts and opens the people search screen from the search row. There it checks that
 * the suggestion list holds the 2 seeded users plus the 21 new ones, and that a search by display
 * name returns the matching person.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.chisha.ui.activity.RecUsersActivity;
import com.dranobex.model.person.RegisterModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.person.VerifyCodeModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update tab suggests people, its search row lists every one suggested and finds a person by name. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFragmentTest {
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
    public void suggestedPeopleAndSearch() throws Exception {
        // Clearing the relation with user 2 leaves user 1 following nobody, which the check on the
        // strip below relies on.
        new ApiClient().updateRelationShip(2, ApiParams.RelationShip.NONE);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_update).performClick();
        // The fragment can only be looked up by its tag "update" once the tab click has added it,
        // so the test waits for that first.
        LoggedInUser.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        final UpdateFragment update = (UpdateFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        // user 1 follows nobody now, so the strip suggests both other people
        LoggedInUser.waitFor(() -> update.civUserAvatar2.hasOnClickListeners());
        // The container is checked only after the second avatar has a click listener, that is,
        // after the suggestions have been bound to the strip.
        assertEquals(View.VISIBLE, update.llUserContainer.getVisibility());

        // 21 newcomers: with the two others, more than one page of people to suggest
        for (int i = 0; i < 21; i++) {
            // These calls give 21 distinct numbers, from 13700000010 (i = 0) to 13700000030 (i =
            // 20), so no two registrations collide.
            String mobile = "137000000" + (10 + i);
            // Each registration needs a verification code and token for that mobile, so each pass
            // fetches them from the server first.
            VerifyCodeModel code = JSON.parseObject(new ApiClient().fecthVcode(mobile).getBodyStr(), VerifyCodeModel.class);
            new ApiClient().register(new RegisterModel(mobile, "secret1", "新人" + i, code.getVcode(), code.getVtoken()));
        }
        // Robolectric only records the activity that the tap starts, so the next lines take the
        // recorded intent and build RecUsersActivity from it by hand.
        update.getView().findViewById(R.id.ll_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final RecUsersActivity search = Robolectric.buildActivity(RecUsersActivity.class, next).setup().get();
        final ListView suggested = (ListView) search.findViewById(R.id.lv);
        // The list's adapter is a HeaderViewListAdapter, so the count is read from the wrapped
        // adapter: 2 seeded users plus 21 new ones gives 23.
        LoggedInUser.waitFor(() -> ((HeaderViewListAdapter) suggested.getAdapter()).getWrappedAdapter().getCount() == 23);
        EditText field = (EditText) search.findViewById(R.id.et_search);
        // The search is run through the search editor action, as the keyboard's search key would
        // run it.
        field.setText("老饕");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView results = (ListView) search.findViewById(R.id.lv_search_people);
        // the list's footer counts as a row of its adapter
        LoggedInUser.waitFor(() -> ((HeaderViewListAdapter) results.getAdapter()).getWrappedAdapter().getCount() > 0);
        // The first result must be the user whose display name equals the search term.
        assertEquals("老饕", ((UserInfoModel) results.getAdapter().getItem(0)).getDisplay_name());
    }
}
