/*
 * Checks that the following list for person 1, loaded from a locally started ApiServer with a user
 * signed in, shows the followed users. It also checks that tapping a row starts PersonPageActivity
 * for that user.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The following list shows whom I follow, and a row opens that person's page. */
@RunWith(RobolectricTestRunner.class)
public class StarListActivityTest {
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
    public void followingListOpensAPerson() throws Exception {
        // The list belongs to the person whose id is passed as "person_id".
        final StarListActivity stars = Robolectric.buildActivity(StarListActivity.class,
                new Intent().putExtra("person_id", 1)).setup().get();
        // Users arrive asynchronously, so the test waits for at least one before reading the
        // first.
        LoggedInUser.waitFor(() -> stars.users.size() > 0);
        assertEquals("老饕", stars.users.get(0).getDisplay_name());

        // Clicks position 0 with no row view. This is enough because the item click goes by
        // position.
        stars.lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(stars).getNextStartedActivity();
        assertEquals(PersonPageActivity.class.getName(), next.getComponent().getClassName());
        // The started page receives the tapped user as a serialized "user_info" extra. Id 2 is the
        // first person whom person 1 follows on the test server.
        assertEquals(2, ((UserInfoModel) next.getSerializableExtra("user_info")).getId());
    }
}
