package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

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

/** The event screen: what the people I follow did (关注) and what others did on mine (通知). */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows of a tab's list, its footer left out; -1 while the tab has no list. */
    private static int rows(EventFragment events, String tab) {
        Fragment f = events.getChildFragmentManager().findFragmentByTag(tab);
        return f == null || f.getView() == null ? -1 : ((ListView) f.getView().findViewById(R.id.lv)).getCount() - 1;
    }

    @Test
    public void followTabLoadsMoreOfItsOwnKind() throws Exception {
        // 老饕, whom 小吃货 follows, comments 22 times on 小吃货's share: 23 things done, 22 on mine
        LoggedInUser.login("13800000002", "chisha456");
        for (int i = 0; i < 22; i++) {
            new ApiClient().createComment(new CreateCommentModel("好吃" + i, null), 13);
        }
        LoggedInUser.login("13800000001", "chisha123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventFragment events = new EventFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, events).commitNow();
        LoggedInUser.waitFor(() -> rows(events, "FOLLOW_EVENT") == 20);
        events.rightButton.performClick();
        LoggedInUser.waitFor(() -> rows(events, "NOTIFY_EVENT") == 20);
        events.leftButton.performClick();

        ((ListView) events.getChildFragmentManager().findFragmentByTag("FOLLOW_EVENT").getView().findViewById(R.id.lv)).setSelection(19);
        LoggedInUser.waitFor(() -> rows(events, "FOLLOW_EVENT") > 20);
        assertEquals(23, rows(events, "FOLLOW_EVENT"));
    }
}
