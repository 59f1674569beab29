/*
 * Each test opens AddTagActivity against a fresh server and waits for filteredTopics to hold the
 * two topics. It then types into etFoodName and checks the topic the activity returns as the
 * serializable "topic" extra when it finishes with RESULT_OK. One test taps a matching topic row;
 * the other taps the footer, which offers the typed words as a new topic.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.model.TopicModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tag screen narrows the topics to what is typed, and a tapped topic goes back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class AddTagActivityTest {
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
    public void typedKeywordPicksATopic() throws Exception {
        final AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        // Topics load asynchronously; typing before they arrive would filter an empty list and the
        // count below would be wrong.
        LoggedInUser.waitFor(() -> tags.filteredTopics != null && tags.filteredTopics.size() == 2);
        tags.etFoodName.setText("茶");
        // The adapter's count includes footer views, so the footer count is subtracted to leave
        // only topic rows; typing "茶" leaves exactly one.
        assertEquals(1, tags.lvFood.getAdapter().getCount() - tags.lvFood.getFooterViewsCount());

        // A null view at position 0 selects the first filtered topic, which is the single match
        // "下午茶".
        tags.lvFood.performItemClick(null, 0, 0);
        LoggedInUser.waitFor(tags::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        assertEquals("下午茶", ((TopicModel) shadowOf(tags).getResultIntent().getSerializableExtra("topic")).getDisplay_name());
    }

    @Test
    public void footerOffersATypedTopicAndGoesBackWithIt() throws Exception {
        final AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        LoggedInUser.waitFor(() -> tags.filteredTopics != null && tags.filteredTopics.size() == 2);
        tags.etFoodName.setText("烧烤");
        assertEquals("#烧烤#", tags.footerCreateText.getText().toString());

        // Passing footerView as the clicked view takes the footer path: the footer shows "#烧烤#",
        // but the returned topic's name is the plain typed text, without the # marks.
        tags.lvFood.performItemClick(tags.footerView, 0, 0);
        LoggedInUser.waitFor(tags::isFinishing);
        assertEquals("烧烤", ((TopicModel) shadowOf(tags).getResultIntent().getSerializableExtra("topic")).getDisplay_name());
    }
}
