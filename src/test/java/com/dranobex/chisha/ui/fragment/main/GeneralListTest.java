package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.FeedbackListActivity;
import com.dranobex.chisha.ui.activity.GeneralListActivity;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The general list screens, each opened by its deep link or with the extras of its caller. */
@RunWith(RobolectricTestRunner.class)
public class GeneralListTest {
    private ApiServer server;
    /** The list of the screen that open() started last. */
    private static ListView listView;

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
     * Unwraps the HeaderViewListAdapter that ListView uses once headers or footers are added, so
     * counts and positions cover data rows only; without it a footer would add to getCount.
     */
    private static ListAdapter rows() {
        ListAdapter adapter = listView.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Opens the screen, waits for its list, and reads each row's title and line. */
    private static List<String> open(Class<? extends BaseActivity> screen, Intent intent, int rows) throws Exception {
        // Cleared first so the wait below cannot pass on the list of a screen opened earlier.
        listView = null;
        BaseActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        // Each of these screens must run without a support action bar.
        assertNull(page.getSupportActionBar());
        // listView is assigned inside the condition because the view may appear only after setup;
        // the wait holds until the count equals rows exactly, so a screen showing more rows keeps
        // it waiting.
        LoggedInUser.waitFor(() -> (listView = (ListView) page.findViewById(R.id.lv)) != null && rows().getCount() == rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // Each row is rendered fresh with no recycled view; its layout must contain tv_title
            // and tv_info, or the cast below throws.
            android.view.View row = rows().getView(i, null, listView);
            // For example, the first feedback row gives "小吃货|地图偶尔定位不准".
            texts.add(((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_info)).getText());
        }
        return texts;
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static Intent list(String type, String key, java.io.Serializable model) {
        // SOURCE is always 返回 here; key names the extra that the list type reads, such as SHARE,
        // USER_SUMMARY or BRAND.
        return new Intent().putExtra("LIST_TYPE", type).putExtra("SOURCE", "返回").putExtra(key, model);
    }

    @Test
    public void topicLinkListsItsSharesAndFollowsIt() throws Exception {
        List<String> shares = open(GeneralListActivity.class, link("chisha://dranobex_topic?uid=1&n=#辣"), 1);
        assertEquals("老饕|鱼很嫩，够辣", shares.get(0));
        Activity screen = (Activity) listView.getContext();
        TextView follow = (TextView) screen.findViewById(R.id.tv_collect_tag);
        // The label loads asynchronously, so the test waits for 关注 before tapping it.
        LoggedInUser.waitFor(() -> follow.getText().toString().equals("关注"));
        follow.performClick();
        LoggedInUser.waitFor(() -> follow.getText().toString().equals("取消关注"));
        // Checks the follow on the server as well as the label.
        assertTrue(new ApiClient().fetchTag(1).getBodyStr().contains("\"is_followed\":true"));
    }

    @Test
    public void feedbackLinkListsMyFeedbackAndDropsADeletedOne() throws Exception {
        List<String> feedback = open(GeneralListActivity.class, link("chisha://dranobex_feedbacks"), 2);
        assertEquals("小吃货|地图偶尔定位不准", feedback.get(0));
        deleteRow();
        // The adapter drops the row at once, and reopening the link also yields one row, so the
        // server removed it too.
        assertEquals(1, rows().getCount());
        assertEquals(1, open(GeneralListActivity.class, link("chisha://dranobex_feedbacks"), 1).size());
    }

    @Test
    public void commentLinkListsTheCommentsOfAShareAndDropsADeletedOne() throws Exception {
        assertEquals("小吃货|看起来好好吃！", open(GeneralListActivity.class, link("chisha://dranobex_comment?uid=11"), 1).get(0));
        deleteRow();
        assertEquals(0, rows().getCount());
        // The server's comment list for share 11 is polled until its results are empty.
        LoggedInUser.waitFor(() -> new ApiClient().fetchShareComments(11, 0).getBodyStr().contains("\"results\":[]"));
    }

    /** Taps the first row and the dialog's 删除. */
    private static void deleteRow() {
        rows().getView(0, null, listView).performClick();
        // The row tap opens a dialog, and ShadowDialog hands back the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.tv_delete)).getText().toString());
        // The looper runs once the dialog is up, so that ButterKnife's debounced click goes through.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_delete).performClick();
        // Idles again so the work the delete posted to the main looper runs before the caller
        // checks counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void votersOfAShare() throws Exception {
        ReviewModel share = new ReviewModel();
        share.setId(11);
        // Only the part before | is compared; the 赞 and 踩 lists of share 11 each hold a different
        // single voter.
        assertEquals("小吃货", open(GeneralListActivity.class, list("LIST_TYPE_ZAN_PERSON_LIST", "SHARE", share), 1).get(0).split("\\|")[0]);
        assertEquals("甜品控", open(GeneralListActivity.class, list("LIST_TYPE_CAI_PERSON_LIST", "SHARE", share), 1).get(0).split("\\|")[0]);
    }

    @Test
    public void ownedBrandsAndMarkedListsOpenTheirCards() throws Exception {
        UserSummaryModel owner = new UserSummaryModel();
        owner.setId(2);
        owner.setDisplay_name("老饕");
        assertEquals("蜀香小馆|正宗川菜", open(GeneralListActivity.class, list("LIST_TYPE_OWNED_BRANDS", "USER_SUMMARY", owner), 1).get(0));

        UserSummaryModel me = new UserSummaryModel();
        me.setId(1);
        me.setDisplay_name("小吃货");
        assertEquals("下午茶甜品单|甜到心里", open(GeneralListActivity.class, list("LIST_TYPE_MARKED_LISTS", "USER_SUMMARY", me), 1).get(0));
        rows().getView(0, null, listView).performClick();
        // The tap on a marked list starts another screen; its Intent is taken from the shadow and
        // opened with open(), which expects two cards.
        Intent next = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        List<String> cards = open(GeneralListActivity.class, next, 2);
        assertEquals("甜蜜时光|手作甜品", cards.get(0));
    }

    @Test
    public void allListsFromABrandBundle() throws Exception {
        // No model extra is passed; SOURCE carries the brand name.
        List<String> lists = open(GeneralListActivity.class, new Intent().putExtra("LIST_TYPE", "LIST_TYPE_ALL_LIST").putExtra("SOURCE", "蜀香小馆"), 2);
        assertEquals("北京川菜榜|够辣才过瘾", lists.get(0));
    }

    @Test
    public void dishesOfABrandOpenTheirFlow() throws Exception {
        BrandModel brand = new BrandModel();
        brand.setId(1);
        brand.setDisplay_name("蜀香小馆");
        List<String> dishes = open(GeneralListActivity.class, list("LIST_TYPE_ALL_DISHES", "BRAND", brand), 2);
        assertEquals("水煮鱼|蜀香小馆", dishes.get(0));
        rows().getView(0, null, listView).performClick();
        Intent flow = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        GeneralListActivity page = Robolectric.buildActivity(GeneralListActivity.class, flow).setup().get();
        // The dish flow uses a RecyclerView under the same lv id, so open() and its ListView cast
        // cannot read it; the test waits on the adapter's item count instead.
        android.support.v7.widget.RecyclerView tiles = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.lv);
        LoggedInUser.waitFor(() -> tiles.getAdapter().getItemCount() == 1);
    }

    @Test
    public void tagLinkListsItsSharesAndFollowsIt() throws Exception {
        // The tag link is opened on FeedbackListActivity, and its label reads 关注 right after
        // open() with no wait.
        assertEquals("甜品控|芒果很新鲜", open(FeedbackListActivity.class, link("chisha://tag?uid=3&n=#甜品"), 1).get(0));
        Activity screen = (Activity) listView.getContext();
        TextView follow = (TextView) screen.findViewById(R.id.tv_collect_tag);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        LoggedInUser.waitFor(() -> new ApiClient().fetchTag(3).getBodyStr().contains("\"is_followed\":true"));
        // After the follow, this screen's label reads 已关注, not the 取消关注 of the topic screen.
        LoggedInUser.waitFor(() -> follow.getText().toString().equals("已关注"));
    }

    @Test
    public void feedbackLinkOnTheTagScreenTakesItsOwnBranch() {
        ActivityController<FeedbackListActivity> screen = Robolectric.buildActivity(FeedbackListActivity.class, link("chisha://feedback")).setup();
        // The plain feedback link hides the follow control altogether.
        assertEquals(View.GONE, screen.get().findViewById(R.id.tv_collect_tag).getVisibility());
        screen.pause().destroy();
    }
}
