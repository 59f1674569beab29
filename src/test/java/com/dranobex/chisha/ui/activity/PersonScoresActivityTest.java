/*
 * Opens a person's score page from the USER_ID and SOURCE extras and checks the rows and level
 * text it builds from the ApiServer's data, with a user logged in. The second test loads user 2's
 * scores first, then opens the 蜀香小馆 brand page from its deep link. Among the REPO_INFO rows it
 * finds the hero card, whose level must equal the scores page's tvLevel. Rows on the brand page
 * are looked up through BrandDetailActivityTest.rows.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A person's score page lists what the score is made of, counted from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class PersonScoresActivityTest {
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
    public void listsTheScoreRecords() throws Exception {
        Intent intent = new Intent().putExtra("USER_ID", 1).putExtra("SOURCE", "我");
        final PersonScoresActivity page = Robolectric.buildActivity(PersonScoresActivity.class, intent).setup().get();
        // The adapter field stays null until the page has its data, so the checks below read it
        // only after this wait.
        LoggedInUser.waitFor(() -> page.scoreAdapter != null);

        // user 1 has one share (10) and one comment (1) in the seed
        assertEquals(4, page.lv.getAdapter().getCount());
        TextView first = (TextView) page.scoreAdapter.getView(0, null, page.lv).findViewById(com.dranobex.chisha.R.id.tv_name);
        assertEquals("发布分享 × 1", first.getText().toString());
        // 10 for the share plus 1 for the comment gives 11, shown against 30.
        assertEquals("11 / 30", page.tvLevelStstus.getText().toString());
    }

    /** The owner of 蜀香小馆 (person 2) shows, on the brand's hero card, the level of their scores page. */
    @Test
    public void heroCardOfABrandShowsTheSameLevel() throws Exception {
        // The scores page loads before the brand page is opened, so its tvLevel already holds the
        // value to compare.
        final PersonScoresActivity scores = Robolectric.buildActivity(PersonScoresActivity.class,
                new Intent().putExtra("USER_ID", 2).putExtra("SOURCE", "老饕")).setup().get();
        LoggedInUser.waitFor(() -> scores.scoreAdapter != null);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://restaurant?uid=1&display_name=蜀香小馆"));
        final ActivityController<BrandDetailActivity> brand = Robolectric.buildActivity(BrandDetailActivity.class, link).setup();
        // rows returns null until the REPO_INFO list exists; more than 2 rows means the rows past
        // position 1 have arrived.
        LoggedInUser.waitFor(() -> BrandDetailActivityTest.rows(brand.get(), "REPO_INFO") != null
                && BrandDetailActivityTest.rows(brand.get(), "REPO_INFO").getCount() > 2);
        ListAdapter rows = BrandDetailActivityTest.rows(brand.get(), "REPO_INFO");
        View hero = null;
        // Scans upward from position 2 for the first row of view type 3, the hero card, and builds
        // that row's view with no recycled view and no parent.
        for (int i = 2; hero == null; i++) hero = rows.getItemViewType(i) == 3 ? rows.getView(i, null, null) : null;
        // The level on the hero card must match the one on user 2's scores page.
        assertEquals(scores.tvLevel.getText().toString(),
                ((TextView) hero.findViewById(com.dranobex.chisha.R.id.tv_person_level)).getText().toString());
        brand.pause().destroy();
    }
}
