package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chisha://topic link opens the feed of the shares posted with that topic, newest first. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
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
    public void topicLinkShowsItsShares() throws Exception {
        // Here the name is left unencoded, with its leading '#'.
        final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://topic?uid=1&name=#冬日暖锅"))).setup().get();
        // The bar shows the name with the '#' removed.
        assertEquals("冬日暖锅", topic.searchEdit.getText().toString());
        // Shares 13 and 11 both carry this topic, and the newer, 13, comes first.
        LoggedInUser.waitFor(() -> topic.feeds.size() == 2);
        assertEquals(13, (int) topic.feeds.get(0).getId());
        assertEquals(11, (int) topic.feeds.get(1).getId());
    }

    @Test
    public void encodedTopicLinkShowsItsNameAndTheBarFindsAnother() throws Exception {
        // Uri.encode turns the '#' into %23, so the whole name stays inside the name query
        // parameter.
        final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://topic?uid=1&name=" + Uri.encode("#冬日暖锅")))).setup().get();
        assertEquals("冬日暖锅", topic.searchEdit.getText().toString());
        LoggedInUser.waitFor(() -> topic.topics != null && topic.feeds.size() == 2);
        // Typing a new term and firing the IME search action makes the bar look up another topic,
        // whose only share is 12.
        topic.searchEdit.setText("下午");
        topic.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on both the size and the id, because a size of 1 alone could match a stale list.
        LoggedInUser.waitFor(() -> topic.feeds.size() == 1 && topic.feeds.get(0).getId() == 12);

        // pulls page the topic shown: nothing newer at first, then its share again
        topic.listView.onRefresh();
        // The first pull ends with refreshing back at false and with no newer shares, so the feed
        // is empty.
        LoggedInUser.waitFor(() -> !topic.refreshing);
        // After that first pull the feed holds no shares at all.
        assertEquals(0, topic.feeds.size());
        // The second pull brings the topic's share, 12, back into the feed.
        topic.listView.onRefresh();
        LoggedInUser.waitFor(() -> topic.feeds.size() == 1 && topic.feeds.get(0).getId() == 12);
    }
}
