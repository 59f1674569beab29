/*
 * Drives the rank filter from start to end. A RankFragment hosted in a bare FragmentActivity loads
 * its list for a preset place and topic, and its order button starts FilterActivity for a result,
 * which the test builds itself from the captured intent. In the filter an order is chosen from one
 * dialog and a price of 50 is typed into another before confirming. The filter's result code is
 * then handed back to the host, which is resumed and must reload with the filter applied; MyApp's
 * static rank fields are the state the two screens share.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.main.RankFragment;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rank filter: a price and an order picked come back to the rank, which loads again with them. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private ApiServer server;

    /** The screen's client reads the stand-in's address once, so the stand-in runs first. */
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
     * Depth-first search of a view tree for its first EditText, used to reach the price dialog's
     * input through the window's decor view; returns null when the tree holds none. A view that is
     * not a ViewGroup fails the loop condition at once, which ends the recursion at leaves.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = input(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void filterConfirmedReloadsTheRank() throws Exception {
        // The place, topic and changed flag are set on MyApp before RankFragment is added, so they
        // are already in place when it starts.
        MyApp.rankPlace = new TagItemModel(1, "三里屯", false);
        MyApp.rankTopic = new TagItemModel(2, "川菜", false);
        MyApp.rankPlaceChanged = true;
        MyApp.rankFilter = null;
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its views can be found through the host
        // while the wait below polls R.id.lv.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankFragment()).commitNow();
        // 蜀香小馆, 80 a head
        LoggedInUser.waitFor(() -> ((ListView) host.get().findViewById(R.id.lv)).getCount() == 2);

        // Robolectric records started activities but does not launch them, so the intent sent for
        // a result is taken from the host's shadow and the filter is built from it by hand. The
        // host is paused first, as a screen is when another one covers it.
        host.get().findViewById(R.id.iv_order_list).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        host.pause();
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class, started).setup();
        assertNull(filter.get().getSupportActionBar());
        filter.get().findViewById(R.id.ll_order_by).performClick();
        // Idling the main looper runs whatever the click posted before the latest dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The ll_eva entry is the choice whose label 品质 and order_by value evaluation_desc are
        // checked further down.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_eva).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("品质", ((TextView) filter.get().findViewById(R.id.tv_order_by)).getText().toString());
        filter.get().findViewById(R.id.ll_average).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        // The 50 goes into the first EditText found in the price dialog's window, and the positive
        // button confirms it.
        input(price.getWindow().getDecorView()).setText("50");
        price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        filter.get().findViewById(R.id.tv_create).performClick();
        // ButterKnife lets the next click through once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing shows that the confirm click closed the filter; its result code is read back
        // from the shadow next.
        assertTrue(filter.get().isFinishing());

        // The host gets the filter's result code with no data Intent, so the filter's choices
        // reach the rank through MyApp.rankFilter, checked below. The result is delivered before
        // the resume, the order Android uses for onActivityResult and onResume.
        shadowOf(host.get()).receiveResult(started, shadowOf(filter.get()).getResultCode(), null);
        host.resume();
        // loaded again, under 50 a head: none
        LoggedInUser.waitFor(() -> host.get().findViewById(R.id.iv_dranobex_icon).getVisibility() == View.VISIBLE
                && ((ListView) host.get().findViewById(R.id.lv)).getCount() == 1);
        // The list drops from 2 rows to 1 because the 50 limit excludes the restaurant at 80 a
        // head.
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.tv_filtered).getVisibility());
        // rankFilter was set to null before the flow, so this value can only have come from the
        // confirmed filter.
        assertEquals("evaluation_desc", MyApp.rankFilter.getString("order_by"));
        // Robolectric does not destroy a finished activity by itself, so the test pauses and
        // destroys the filter.
        filter.pause().destroy();
    }
}
