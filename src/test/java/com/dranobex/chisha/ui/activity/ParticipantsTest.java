/*
 * Logs in, then reads article 31's participants and winners through their list screens, which take
 * the article id from the article_id extra while an ApiServer runs. The participants test first
 * posts a comment on article 31 as the logged-in user, and that user then has to show up in the
 * list.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An article's participants (whoever joined in) and its winners, from the article_id extra. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {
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
    public void joiningShowsInTheParticipants() throws Exception {
        new ApiClient().createComment(new CreateCommentModel("算我一个", null), 31);
        final ParticipantsListActivity list = Robolectric.buildActivity(ParticipantsListActivity.class,
                new Intent().putExtra("article_id", 31)).setup().get();
        LoggedInUser.waitFor(() -> list.participants.size() == 2);
        // The two come back in this order: 甜品控 first, then 小吃货, the display name the person links
        // give user 1.
        assertEquals("甜品控", list.participants.get(0).getDisplay_name());
        assertEquals("小吃货", list.participants.get(1).getDisplay_name());
    }

    @Test
    public void winnersAreTheDrawnParticipants() throws Exception {
        final WinnersListActivity list = Robolectric.buildActivity(WinnersListActivity.class,
                new Intent().putExtra("article_id", 31)).setup().get();
        // hasMore turning false marks the end of loading, so the list is complete when it is read.
        LoggedInUser.waitFor(() -> !list.hasMore);
        assertEquals(1, list.users.size());
        // The single winner is user 3, the person whose page shows 甜品控 in PersonPageActivityTest.
        assertEquals(3, list.users.get(0).getId());
    }
}
