package com.dranobex.chisha.ui.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A share's detail screen: the card on top likes the share (J5), and a comment typed into the
 * input panel is sent and shows in the thread (J7, J8).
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
        TokenModel token = JSON.parseObject(new ApiClient().login("13800000001", "chisha123").getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
    }

    private ShareDetailFragment open(int shareId) throws Exception {
        ShareDetailActivity activity = Robolectric.buildActivity(ShareDetailActivity.class,
                new Intent().putExtra("activity_id", shareId)).setup().get();
        final ShareDetailFragment share = (ShareDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return share.adapter != null && !share.timerEnabled;
            }
        });
        return share;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likingTheCardReachesTheServer() throws Exception {
        ShareDetailFragment share = open(11);
        share.headerView.findViewById(R.id.cb_like).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "like".equals(JSON.parseObject(new ApiClient().fetchShareDetail(11).getBodyStr(),
                        NewsFeedModel.class).getFeeling());
            }
        });
        NewsFeedModel onServer = JSON.parseObject(new ApiClient().fetchShareDetail(11).getBodyStr(), NewsFeedModel.class);
        assertEquals(onServer.getCount().getLike(), share.newsFeed.getCount().getLike());
    }

    @Test
    public void postedCommentAppearsInTheThread() throws Exception {
        final ShareDetailFragment share = open(11);
        EditText input = (EditText) share.getInputFragment().getView().findViewById(R.id.et_input_text);
        input.setText("明天就去吃");
        share.getInputFragment().getView().findViewById(R.id.tv_send).performClick();
        final CommentModel sent = share.comments.get(share.comments.size() - 1);
        assertEquals("明天就去吃", sent.getText());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sent.getId() != null;
            }
        });
        assertTrue(new ApiClient().fetchCommentList(11, null, null).getBodyStr().contains("明天就去吃"));
        TextView row = (TextView) share.adapter.getView(share.comments.size() - 1, null, share.listView)
                .findViewById(R.id.tv_comment_text);
        assertTrue(row.getText().toString().contains("明天就去吃"));
    }
}
