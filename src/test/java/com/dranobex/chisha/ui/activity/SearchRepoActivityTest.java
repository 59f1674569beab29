/*
 * Tests SearchRepoActivity's card stack against a local ApiServer as a logged-in user. open builds
 * the activity and keeps its controller, and tearDown destroys that controller unconditionally, so
 * each test must call open. cardsAre waits until the progress bar is gone and the stack's ids
 * match, and ids reads repoDetails in stack order. Each filter goes through the screen the app
 * uses for it: a price dialog, ChooseSpotActivity, or QuestionActivity returning tags.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.address.ChooseSpotFragment;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The card-stack search narrows by keyword, price, a spot picked on 附近 and the tags chosen on
 * 筛选, and a disliked restaurant leaves it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRepoActivityTest {
    private ApiServer server;
    private ActivityController<SearchRepoActivity> controller;
    private SearchRepoActivity search;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the server stops, ending its lifecycle while the server
        // is still up.
        controller.pause().destroy();
        server.stop();
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchRepoActivity.class).setup();
        search = controller.get();
    }

    @Test
    public void keywordPriceAndDislike() throws Exception {
        open();
        cardsAre("[1, 2, 3]");

        search.searchEdit.setText("北京");
        // The activity's own editor-action handler is called directly, with a null event, to start
        // the keyword search.
        search.onEditorAction(search.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
        // The keyword 北京 is expected to narrow the stack from restaurants 1, 2 and 3 to 1 and 2.
        cardsAre("[1, 2]");

        search.findViewById(R.id.mask_unlike).performClick();
        // The dislike drops the top card, restaurant 1, at once, so ids is read without waiting.
        assertEquals("[2]", ids());

        // The first call confirms a price of 50. The second clears the limit with an empty field.
        // Because the keyword still applies and restaurant 1 stays disliked, each search leaves
        // only restaurant 2.
        setPrice(R.id.tv_confirm, "50");
        cardsAre("[2]");
        setPrice(R.id.tv_no_limited, "");
        cardsAre("[2]");
        // Clearing the limit sets the label back to 人均不限.
        assertEquals("人均不限", search.tvAverage.getText().toString());

        // the only card left goes too, and the stack is empty
        search.findViewById(R.id.mask_unlike).performClick();
        assertEquals("[]", ids());

        // with no card, neither mask has a restaurant to mark
        shadowOf(Looper.getMainLooper()).idle();
        // Each mask is clicked with the stack empty. The looper is idled around the clicks, so any
        // queued work runs and the stack must still read empty.
        search.findViewById(R.id.mask_unlike).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.mask_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", ids());
    }

    @Test
    public void nearbyPicksASpot() throws Exception {
        // Permission, an enabled network provider and a simulated position are set before open, so
        // the screen can find a location as it starts.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.937);
        here.setLongitude(116.455);
        shadowOf(locations).simulateLocation(here);
        open();
        cardsAre("[1, 2, 3]");

        search.findViewById(R.id.tv_nearby).performClick();
        ActivityController<ChooseSpotActivity> picker = Robolectric.buildActivity(ChooseSpotActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        ChooseSpotFragment spots = (ChooseSpotFragment) picker.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The spot list is filled asynchronously, and two spots are expected.
        LoggedInUser.waitFor(() -> spots.repoList.size() == 2);
        // The row of 五道口 is found by name, so the pick does not depend on which order the two
        // spots arrive in.
        int row = spots.repoList.get(0).getDisplay_name().equals("五道口") ? 0 : 1;
        ListView list = (ListView) spots.getView().findViewById(R.id.lv_choose_restaurant);
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is destroyed after the looper has run, so its result has reached the search
        // screen.
        picker.pause().destroy();

        assertEquals("五道口", search.tvNearby.getText().toString());
        // The spot 五道口 is expected to leave only restaurant 2.
        cardsAre("[2]");
    }

    @Test
    public void filterByTags() throws Exception {
        open();
        cardsAre("[1, 2, 3]");

        search.findViewById(R.id.tv_filter).performClick();
        ActivityController<QuestionActivity> filter = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        filter.get().findViewById(R.id.ll_choose_tag).performClick();
        // The tag picker is not run. Its launch Intent is answered with RESULT_OK and one tag, 甜品
        // (id 3).
        shadowOf(filter.get()).receiveResult(shadowOf(filter.get()).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("tag_list", "[{\"id\":3,\"display_name\":\"甜品\"}]"));
        // Posting the filter screen sends the chosen tags back, and the looper is idled so the
        // search screen receives them.
        shadowOf(filter.get()).clickMenuItem(R.id.action_post);
        shadowOf(Looper.getMainLooper()).idle();
        filter.pause().destroy();

        // The 甜品 tag is expected to leave only restaurant 2.
        cardsAre("[2]");
    }

    /**
     * Opens the price dialog, types price, and closes the dialog with button, which is either
     * confirm or no-limit.
     */
    private void setPrice(int button, String price) {
        search.findViewById(R.id.tv_average).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(button).performClick();
    }

    /** Waits for the stack to show these restaurants, then fails with what it shows if it doesn't. */
    private void cardsAre(String expected) {
        // Stack ids and loading state are polled until both match.
        try {
            LoggedInUser.waitFor(() -> search.progressBar.getVisibility() == View.GONE && ids().equals(expected));
        } catch (Exception | AssertionError e) {
            // A wait that ends in an exception or an assertion error is turned into a plain
            // comparison, so the failure shows the ids the stack actually holds.
            assertEquals(expected, ids());
        }
    }

    /**
     * Builds the list of ids in repoDetails' order. An empty stack gives "[]".
     */
    private String ids() {
        List<Integer> ids = new ArrayList<>();
        for (RepoDetailModel repo : search.repoDetails) {
            ids.add(repo.getId());
        }
        return ids.toString();
    }
}
