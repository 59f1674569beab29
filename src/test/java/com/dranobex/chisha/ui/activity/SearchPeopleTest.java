/*
 * Checks people search against a local ApiServer. After each step, waitFor polls the adapter's
 * count while running the main looper. A search delayed until typing pauses is triggered by moving
 * the looper clock forward, and the tapped row's launch Intent is checked for the person's page.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * People search against the back-end stand-in: typing a name runs a search once typing pauses,
 * the list shows only the matching people, and a tap opens that person's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPeopleTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls every 20 ms, for up to 10 s, until the adapter holds count rows. Each idle lets queued
     * main-thread updates reach the adapter. On timeout it returns quietly, and the assertion that
     * follows reports the count.
     */
    private static void waitFor(SearchPeopleActivity activity, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (activity.userAdapter.getCount() != count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typingANameListsTheMatchesAndOpensTheTappedPerson() throws Exception {
        SearchPeopleActivity activity = Robolectric.buildActivity(SearchPeopleActivity.class).setup().get();
        // the first search, with the empty field, lists everyone
        waitFor(activity, 3);
        // Three people are expected from the first search, before anything has been typed.
        assertEquals(3, activity.userAdapter.getCount());

        activity.etSearch.setText("甜品");
        // The main looper's clock moves forward 900 ms, so a search waiting for typing to pause
        // runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitFor(activity, 1);
        assertEquals(1, activity.userAdapter.getCount());
        // Only 甜品控 is expected to match 甜品.
        assertEquals("甜品控", ((UserInfoModel) activity.userAdapter.getItem(0)).getDisplay_name());

        activity.lvSearchPeople.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), next.getComponent().getClassName());
        // The person travels to the next page as the serializable extra user_info.
        assertTrue(((UserInfoModel) next.getSerializableExtra("user_info")).getDisplay_name().equals("甜品控"));
    }
}
