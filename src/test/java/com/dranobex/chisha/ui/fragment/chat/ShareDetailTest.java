/*
 * Drives the share detail screen for share 11 against a locally started ApiServer. setUp signs in
 * through ApiClient and stores the token and profile. The open helper starts the activity and uses
 * the file's own waitFor until loading ends. The tests cover liking the header card and matching
 * the server's count, and posting a comment and finding it both on the server and in the thread.
 * They also cover the card's long-press menu, which saves the picture or files a report, and the
 * want-eat dialog, which ticks a bucket and confirms it.
 */
package com.dranobex.chisha.ui.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.server.ApiServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A share's detail screen: the card on top likes the share, is reported, and puts its restaurant
 * in a bucket, and a comment typed into the input panel is sent and shows in the thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Same sign-in as the answer test. The token and user must be stored before any screen
        // starts.
        TokenModel token = JSON.parseObject(new ApiClient().login("13800000001", "chisha123").getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
    }

    /**
     * Opens a share by "activity_id" and returns its fragment only once loading has finished.
     */
    private ShareDetailFragment open(int shareId) throws Exception {
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("activity_id", shareId)).setup().get();
        final ShareDetailFragment share = (ShareDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        // Loading is done when the adapter exists and timerEnabled is off.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return share.adapter != null && !share.timerEnabled;
            }
        });
        return share;
    }

    /**
     * Polls a condition every 20 ms for up to 10 seconds, running the main looper between checks.
     * If the condition still fails at the end, it fails the test with "timed out".
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Idling first runs work that is already queued, so a condition that is already met passes
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // A condition that throws ends the wait and fails the test with its exception.
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a late success still passes.
        assertTrue("timed out", done.call());
        // A final idle runs work posted by the step that met the condition, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likingTheCardReachesTheServer() throws Exception {
        ShareDetailFragment share = open(11);
        // The like checkbox sits in the card at the top of the list, which is the headerView.
        share.headerView.findViewById(R.id.cb_like).performClick();
        // Each check fetches the share from the server. The wait ends once the server records this
        // user's feeling as "like".
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "like".equals(JSON.parseObject(new ApiClient().fetchShareDetail(11).getBodyStr(),
                        NewsFeedModel.class).getFeeling());
            }
        });
        // The app's like count must match the server's, not just be a fixed value.
        NewsFeedModel onServer = JSON.parseObject(new ApiClient().fetchShareDetail(11).getBodyStr(), NewsFeedModel.class);
        assertEquals(onServer.getCount().getLike(), share.newsFeed.getCount().getLike());
    }

    @Test
    public void postedCommentAppearsInTheThread() throws Exception {
        final ShareDetailFragment share = open(11);
        EditText input = (EditText) share.getInputFragment().getView().findViewById(R.id.et_input_text);
        input.setText("明天就去吃");
        share.getInputFragment().getView().findViewById(R.id.tv_send).performClick();
        // Read right after the click, the last comment is the optimistic entry. Its text is set,
        // but its id is still null.
        final CommentModel sent = share.comments.get(share.comments.size() - 1);
        assertEquals("明天就去吃", sent.getText());
        // The server's reply gives the entry its id, and the test holds on to that same object to
        // watch for it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sent.getId() != null;
            }
        });
        assertTrue(new ApiClient().fetchCommentList(11, null, null).getBodyStr().contains("明天就去吃"));
        // Builds the last row through the adapter to check that the thread renders the new
        // comment.
        TextView row = (TextView) share.adapter.getView(share.comments.size() - 1, null, share.listView)
                .findViewById(R.id.tv_comment_text);
        assertTrue(row.getText().toString().contains("明天就去吃"));
    }

    @Test
    public void theCardsLongPressSavesThePictureAndReportsWithItsText() throws Exception {
        ShareDetailFragment share = open(11);
        // A long press on the card picture opens a menu dialog, and its save entry shows a toast.
        longPress(share.headerView.findViewById(R.id.iv));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_picture).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        longPress(share.headerView.findViewById(R.id.iv));
        // The menu is opened again because the save closed it. The report entry then opens an
        // AlertDialog with a text field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        // The report dialog is taken as the latest dialog shown.
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_report)).setText("图片与菜品不符");
        // The positive button sends the report. The confirmation toast comes only after the server
        // answers.
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "举报成功，吃啥后台君会及时处理的".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Fakes a long press: a touch goes down, the looper runs for one second so the long-press
     * timeout passes, and the touch comes up.
     */
    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now. The point at (10, 10) falls inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // idleFor moves the looper's clock ahead one second, so the pending long-press callback
        // fires while the touch is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event's event time is one second after the down, matching the idled time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void wantEatPicksABucketWithATick() throws Exception {
        ShareDetailFragment share = open(11);
        // The want-eat control opens a dialog whose bucket list fills asynchronously.
        share.headerView.findViewById(R.id.tv_want_eat).performClick();
        final Dialog buckets = ShadowDialog.getLatestDialog();
        final ListView list = (ListView) buckets.findViewById(R.id.lv_food_list);
        // Waits until the list has laid out at least one row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // Clicking the first row marks it picked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The tick is shown as the activated state of the row's checkbox.
        assertTrue(list.getChildAt(0).findViewById(R.id.cb_picked).isActivated());
        // Confirming puts the share's restaurant in the chosen bucket. The toast names both the
        // restaurant and the bucket.
        buckets.findViewById(R.id.tv_sure).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已将 蜀香小馆 加入 想吃的川菜".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
