/*
 * Drives the branch editor end to end. GetLngLatMapActivity for brand 1 confirms a place and
 * starts BranchDetailActivity. There the name and address are typed into alert dialogs, and the
 * work time is set in WorkTimeActivity through time picker dialogs before create stores the
 * branch. The stored branch is then checked twice: in the raw API reply, and on the detail page
 * opened from GeneralListActivity's branch list. The second test feeds a searched place back to
 * the map through newIntent. The helpers act on the latest view or dialog, so each must follow the
 * tap that opened it.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BranchAdapter;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A branch added from the map of its brand, with its work time set, is stored and shown from the branch list. */
@RunWith(RobolectricTestRunner.class)
public class BranchWorkTimeTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
        // editingBranch is a static field on MyApp that outlives a single test, so it is cleared
        // before each run.
        MyApp.editingBranch = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a view and lets the main looper run, as butterknife's taps are debounced until it does. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the latest dialog is an AlertDialog. It fills the first EditText found in the
     * dialog's window and presses the positive button so the dialog's own listener takes the text.
     */
    private static void type(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches the view tree depth first, children in index order, and returns the first EditText
     * found, or null when there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * updateTime followed by the positive button makes the dialog report the chosen hour and
     * minute to its listener, as a user's choice would.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void workTimeIsSavedAndReadBack() throws Exception {
        BrandModel brand = new BrandModel();
        brand.setId(1);
        GetLngLatMapActivity map = Robolectric.buildActivity(GetLngLatMapActivity.class,
                new Intent().putExtra("BRAND", brand)).setup().get();
        click(map, R.id.tv_confirm);
        BranchDetailActivity page = Robolectric.buildActivity(BranchDetailActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();

        click(page, R.id.rl_branch);
        type("望京店");
        click(page, R.id.rl_address);
        type("朝阳区望京街 9 号");

        click(page, R.id.rl_business_time);
        WorkTimeActivity workTime = Robolectric.buildActivity(WorkTimeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Checking cb_1 and cb_3 is expected to store work_days [1,3], which the detail page later
        // shows as "周二 周四".
        click(workTime, R.id.cb_1);
        click(workTime, R.id.cb_3);
        // Adding an interval creates row 0, whose start and end views are ll_start_0 and ll_end_0.
        click(workTime, R.id.ll_add_interval);
        click(workTime, R.id.ll_start_0);
        pickTime(9, 0);
        click(workTime, R.id.ll_end_0);
        pickTime(21, 30);
        // No result is handed back to page here, so the chosen days and times must reach it
        // through state both activities share.
        click(workTime, R.id.tv_confirm);

        click(page, R.id.tv_create);
        // Creating is asynchronous; the page finishes only once the save is done.
        LoggedInUser.waitFor(page::isFinishing);

        // Index 2: the new branch is expected third in the brand's results, after the brand's two
        // earlier branches.
        JSONObject stored = JSON.parseObject(new ApiClient().fetchBrandBranches(1, 0).getBodyStr())
                .getJSONArray("results").getJSONObject(2);
        assertEquals("望京店", stored.getString("display_name"));
        JSONObject work = stored.getJSONObject("work_time");
        assertEquals("[1,3]", work.getJSONArray("work_days").toJSONString());
        // Times are stored zero-padded as HH:mm, so pickTime(9, 0) becomes "09:00" and
        // pickTime(21, 30) becomes "21:30".
        assertEquals("09:00", work.getJSONArray("work_time_intervals").getJSONObject(0).getString("start"));
        assertEquals("21:30", work.getJSONArray("work_time_intervals").getJSONObject(0).getString("end"));

        brand.setDisplay_name("蜀香小馆");
        final GeneralListActivity list = Robolectric.buildActivity(GeneralListActivity.class, new Intent()
                .putExtra("LIST_TYPE", "LIST_TYPE_BRANCH_LIST").putExtra("BRAND", brand)).setup().get();
        // Waits until the list fragment and its view exist and hold more than two rows, so row
        // index 2 can be read.
        LoggedInUser.waitFor(() -> branches(list) != null && branches(list).getAdapter().getCount() > 2);
        ListView rows = branches(list);
        ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(2, null, rows).performClick();
        ActivityController<BranchDetailActivity> shown = Robolectric.buildActivity(BranchDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        assertEquals("望京店", ((TextView) shown.get().findViewById(R.id.tv_actionbar_title)).getText().toString());
        // The business time is the day labels joined by a space, then the interval as start-end.
        assertEquals("周二 周四 09:00-21:30", ((TextView) shown.get().findViewById(R.id.tv_business_time)).getText().toString());
        shown.pause().destroy();
    }

    /**
     * Takes the first fragment's lv list. It returns null rather than throwing while the fragment
     * or its view is missing, so it can be polled inside waitFor.
     */
    private static ListView branches(GeneralListActivity list) {
        android.support.v4.app.Fragment fragment = list.getSupportFragmentManager().getFragments().isEmpty() ? null
                : list.getSupportFragmentManager().getFragments().get(0);
        return fragment == null || fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv);
    }

    /** A place picked in the map's search comes back to the map, and the branch editor starts from it. */
    @Test
    public void placeFromTheSearchStartsTheEditor() throws Exception {
        BrandModel brand = new BrandModel();
        brand.setId(1);
        ActivityController<GetLngLatMapActivity> map = Robolectric.buildActivity(GetLngLatMapActivity.class,
                new Intent().putExtra("BRAND", brand)).setup();
        BranchModel place = new BranchModel();
        place.setDisplay_name("望京 SOHO");
        place.setAddress("北京 朝阳区 望京街 10 号");
        place.setChina_loc("116.48,39.99");
        // Clicking the adapter's row starts an activity; that intent is delivered back to the map
        // through newIntent, as if the search had returned to it.
        new BranchAdapter(map.get(), java.util.Collections.singletonList(place), 1).getView(0, null, null).performClick();
        map.newIntent(shadowOf(map.get()).getNextStartedActivity());

        click(map.get(), R.id.tv_confirm);
        ActivityController<BranchDetailActivity> editor = Robolectric.buildActivity(BranchDetailActivity.class,
                shadowOf(map.get()).getNextStartedActivity()).setup();
        assertEquals("望京 SOHO", ((TextView) editor.get().findViewById(R.id.tv_branch_name)).getText().toString());
        // For a place picked from the search, the distance field reads "已选择" in place of a
        // distance.
        assertEquals("已选择", ((TextView) editor.get().findViewById(R.id.tv_distance)).getText().toString());
        editor.pause().destroy();
        map.pause().destroy();
    }
}
