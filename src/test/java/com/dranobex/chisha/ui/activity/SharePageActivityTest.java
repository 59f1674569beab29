package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The second share page: votes change its counts, as the server counts them; sharing; a dish edited. */
@RunWith(RobolectricTestRunner.class)
public class SharePageActivityTest {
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

    /** Opens the share's link and waits for the share to load. */
    private static ActivityController<SharePageActivity> open(int uid) throws Exception {
        // The share id travels as the uid query parameter of the link, just as an outside link
        // would carry it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://share?uid=" + uid));
        ActivityController<SharePageActivity> controller = Robolectric.buildActivity(SharePageActivity.class, link).setup();
        // A non-null brand on the review is taken as the sign that the share's data has arrived
        // and been bound.
        LoggedInUser.waitFor(() -> controller.get().review.getBrand() != null);
        return controller;
    }

    @Test
    public void votesChangeTheCounts() throws Exception {
        ActivityController<SharePageActivity> controller = open(12);
        final SharePageActivity page = controller.get();
        assertEquals("0 个赞", page.tvZanNum.getText().toString());

        // A zan click turns the zan count from 0 to 1.
        page.civZan.performClick();
        LoggedInUser.waitFor(() -> page.tvZanNum.getText().toString().equals("1 个赞"));
        // A cai click after the zan moves the vote: cai becomes 1 and, as the next assert checks,
        // zan drops back to 0.
        page.civCai.performClick();
        LoggedInUser.waitFor(() -> page.tvCaiNum.getText().toString().equals("1 个踩"));
        assertEquals("0 个赞", page.tvZanNum.getText().toString());
        // The first page is destroyed before the same share is opened again, so the second page
        // reads its counts freshly from the server.
        controller.pause().destroy();

        // commented on since: the page opened again shows the count the server has now
        String comments = page.tvCommetnNum.getText().toString();
        // The comment is posted straight through ApiClient and not through this page, so only a
        // reload can show it.
        new ApiClient().createComment(new CreateCommentModel("又来了", null), 12);
        ActivityController<SharePageActivity> again = open(12);
        // The expected text is the old number plus one. For example, "3 条评论" gives "3" from split,
        // then 3 + 1 = 4, so "4 条评论". The cai vote from before survives the reload as "1 个踩".
        assertEquals((Integer.parseInt(comments.split(" ")[0]) + 1) + " 条评论", again.get().tvCommetnNum.getText().toString());
        assertEquals("1 个踩", again.get().tvCaiNum.getText().toString());
        again.pause().destroy();
    }

    @Test
    public void nextPageSharesToWeChat() throws Exception {
        // Share 12 is opened and closed first, so share 13 is the second page opened in this test.
        open(12).pause().destroy();
        ActivityController<SharePageActivity> next = open(13);
        next.get().findViewById(R.id.civ_share).performClick();
        // ButterKnife lets the next click through once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper has run, the WeChat session button inside the share popup can be
        // clicked.
        next.get().sharePopView.getContentView().findViewById(R.id.btn_wechat_session).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a target must dismiss the popup.
        assertFalse(next.get().sharePopView.isShowing());
        next.pause().destroy();
    }

    @Test
    public void dishSheetOpensTheEditor() throws Exception {
        ActivityController<SharePageActivity> mine = open(13);
        // Builds the first dish row from the adapter and clicks it, which opens a dialog of dish
        // actions.
        mine.get().msdlv.getAdapter().getView(0, null, mine.get().msdlv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Running the looper lets the dialog show, so that ShadowDialog can return it as the
        // latest dialog.
        TextView button = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete);
        assertEquals("编辑", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit action starts AddDishInfoActivity from the share page.
        assertEquals(AddDishInfoActivity.class.getName(), shadowOf(mine.get()).getNextStartedActivity().getComponent().getClassName());
        mine.pause().destroy();
    }
}
