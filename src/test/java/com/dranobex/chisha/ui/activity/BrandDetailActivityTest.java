package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.Repo.RepoInfoFragment;
import com.dranobex.chisha.ui.fragment.Repo.RepoPicsFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.server.ApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A brand page opened from its deep link shows the brand and its nearest branch; collecting it is kept by the server;
 * its blur header holds the picture streams of the place.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
        MyApp.locationFound = false; // a new start, not located yet
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void brandFromDeepLinkIsCollected() throws Exception {
        // The location is set before the page opens, so the branch shown ("五道口店") is chosen from
        // it.
        LoggedInUser.locate(39.992, 116.338);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://restaurant?uid=1&display_name=蜀香小馆"));
        final BrandDetailActivity page = Robolectric.buildActivity(BrandDetailActivity.class, link).setup().get();
        // tv_branch_num only exists once the brand has loaded, so its presence marks the page as
        // ready.
        LoggedInUser.waitFor(() -> page.findViewById(R.id.tv_branch_num) != null);

        assertEquals("蜀香小馆", ((TextView) page.findViewById(R.id.tv_repo_name)).getText().toString());
        assertEquals("全部 2 个门店", ((TextView) page.findViewById(R.id.tv_branch_num)).getText().toString());
        assertEquals("五道口店", ((TextView) page.findViewById(R.id.tv_branch_name)).getText().toString());

        // The first tap collects the brand. The test waits for the page's brand to flag it, then
        // expects the server's collected list to hold only brand 1.
        page.findViewById(R.id.civ_add_like).performClick();
        LoggedInUser.waitFor(() -> Boolean.TRUE.equals(page.brand.getIs_collected()));
        List<BrandModel> collected = JSON.parseArray(JsonUtils.getString(new JSONObject(
                new ApiClient().fetchCollectedBrands(1, null, 0).getBodyStr()), "results"), BrandModel.class);
        assertEquals(1, collected.size());
        assertEquals(1, (int) collected.get(0).getId());

        // A second tap toggles it back; the server check matches the compact text "\"results\":[]"
        // in the raw reply.
        page.findViewById(R.id.civ_add_like).performClick();
        LoggedInUser.waitFor(() -> !page.brand.getIs_collected());
        assertTrue(new ApiClient().fetchCollectedBrands(1, null, 0).getBodyStr().contains("\"results\":[]"));
    }

    @Test
    public void picsStreamsShowThePicturesOfTheSharesThere() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://restaurant?uid=1&display_name=蜀香小馆"));
        ActivityController<BrandDetailActivity> controller = Robolectric.buildActivity(BrandDetailActivity.class, link).setup();
        BrandDetailActivity page = controller.get();
        LoggedInUser.waitFor(() -> page.findViewById(R.id.tv_branch_num) != null);
        // blurGlass is private, so it is read by reflection, letting the fragment draw into the
        // same builder as the page.
        Field glass = BrandDetailActivity.class.getDeclaredField("blurGlass");
        glass.setAccessible(true);
        Fragment pics = RepoPicsFragment.newInstance(page, 1, (BlurGlassBuilder) glass.get(page));
        // The pictures fragment is added by hand into repo_pics_container, with brand id 1.
        page.getSupportFragmentManager().beginTransaction().add(R.id.repo_pics_container, pics).commit();

        // The dish stream comes first: the pictures of the one share at 蜀香小馆.
        LoggedInUser.waitFor(() -> stream(pics, "REPO_PICS_DISH") != null && stream(pics, "REPO_PICS_DISH").getItemCount() == 2);
        assertTrue(((RepoPicsFragment) pics).getViewBlankHeight() > 0);
        // Posting an empty payload under the "REPO_PICS_ENVIRONMENT" tag switches streams; idling
        // lets the subscriber and its fragment transaction run.
        EventBus.getDefault().post("", "REPO_PICS_ENVIRONMENT");
        shadowOf(Looper.getMainLooper()).idle();
        LoggedInUser.waitFor(() -> stream(pics, "REPO_PICS_ENVIRONMENT") != null);
        // The dish stream is hidden, not removed, when the environment stream is shown.
        assertTrue(pics.getChildFragmentManager().findFragmentByTag("REPO_PICS_DISH").isHidden());
        assertEquals(0, stream(pics, "REPO_PICS_ENVIRONMENT").getItemCount());
        controller.pause().destroy();
    }

    /**
     * Finds a child stream of the pictures fragment by tag and returns its RecyclerView's adapter,
     * or null until the fragment and its view exist.
     */
    private static RecyclerView.Adapter<?> stream(Fragment pics, String tag) {
        Fragment stream = pics.getChildFragmentManager().findFragmentByTag(tag);
        return stream == null || stream.getView() == null ? null : ((RecyclerView) stream.getView().findViewById(R.id.lv)).getAdapter();
    }

    /**
     * Builds the page for brand id and waits until the info tab has more than two rows. It returns
     * the controller so the caller can pause and destroy it.
     */
    private static ActivityController<BrandDetailActivity> open(int id) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://restaurant?uid=" + id + "&display_name=蜀香小馆"));
        final ActivityController<BrandDetailActivity> controller = Robolectric.buildActivity(BrandDetailActivity.class, link).setup();
        LoggedInUser.waitFor(() -> rows(controller.get(), "REPO_INFO") != null && rows(controller.get(), "REPO_INFO").getCount() > 2);
        return controller;
    }

    /** The rows of a tab's list, with the list to draw them in. */
    static ListAdapter rows(BrandDetailActivity page, String tab) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tab);
        ListView list = fragment == null || fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.lv);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        // Unwrapping HeaderViewListAdapter makes getView positions count data rows only, without
        // the list's headers.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void branchEntryShowsTheBranchWithItsWorkTime() throws Exception {
        ActivityController<BrandDetailActivity> controller = open(1);
        BrandDetailActivity page = controller.get();
        // An interval that holds on every day is shown with the single label "每天".
        assertEquals("每天 11:00-22:00", ((TextView) page.findViewById(R.id.tv_business_time)).getText().toString());

        page.findViewById(R.id.tv_branch_name).performClick();
        ActivityController<BranchDetailActivity> branch = Robolectric.buildActivity(BranchDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        assertEquals("三里屯店", ((TextView) branch.get().findViewById(R.id.tv_actionbar_title)).getText().toString());
        assertEquals("01064160000", ((TextView) branch.get().findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("每天 11:00-22:00", ((TextView) branch.get().findViewById(R.id.tv_business_time)).getText().toString());
        branch.pause().destroy();
        controller.pause().destroy();
    }

    @Test
    public void bundlesLeadToTheDishesAndTheLists() throws Exception {
        ActivityController<BrandDetailActivity> controller = open(1);
        BrandDetailActivity page = controller.get();
        ListAdapter rows = rows(page, "REPO_INFO");
        List<String> opened = new ArrayList<>();
        // Starts at position 2, skipping the first two rows. For each row it prefers a visible
        // button, else the banner, and skips rows with neither. Each tap records the LIST_TYPE of
        // the activity it started, so three entries are expected in order.
        for (int i = 2; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, null);
            View button = row.findViewById(R.id.tv_button_title);
            View banner = row.findViewById(R.id.iv_banner);
            if (button != null && button.getVisibility() == View.VISIBLE) button.performClick();
            else if (banner != null) banner.performClick();
            else continue;
            Intent next = shadowOf(page).getNextStartedActivity();
            // Only the presence of SELECTED_LIST is checked; a fixed label is appended in its
            // place, not the extra's content.
            opened.add(next.getStringExtra("LIST_TYPE") + (next.hasExtra("SELECTED_LIST") ? " 北京川菜榜" : ""));
        }
        assertEquals("[LIST_TYPE_ALL_DISHES, LIST_TYPE_ALL_LIST, LIST_TYPE_SELECTED_LIST 北京川菜榜]", opened.toString());
        controller.pause().destroy();
    }

    @Test
    public void evaluationTabDrawsStarBarsAndVotes() throws Exception {
        ActivityController<BrandDetailActivity> controller = open(1);
        final BrandDetailActivity page = controller.get();
        // Tapping the evaluation radio button brings up the REPO_EVALUATION tab, whose rows load
        // asynchronously.
        page.findViewById(R.id.rb_fixed_repo_evaluation).performClick();
        LoggedInUser.waitFor(() -> rows(page, "REPO_EVALUATION") != null && rows(page, "REPO_EVALUATION").getCount() > 2);

        // Row 1 is the title row; a non-null drawable on progress_bar0 shows the star bars were
        // drawn.
        View title = rows(page, "REPO_EVALUATION").getView(1, null, null);
        assertNotNull(((ImageView) title.findViewById(R.id.progress_bar0)).getDrawable());
        // share 11 has one up-vote and one down-vote in the seed
        View card = rows(page, "REPO_EVALUATION").getView(2, null, null);
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_zan_num)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_cai_num)).getText().toString());
        controller.pause().destroy();
    }
}
