/*
 * Opens ArticleActivity with an article taken from the feed, as a card tap would, against a
 * locally started ApiServer. It checks that the fetched HTML becomes one text view per paragraph
 * and that the header shows the author.
 */
package com.dranobex.chisha.ui.fragment.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ArticleActivity;
import com.dranobex.chisha.widget.html.HtmlTextView;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.article.ArticleModel;
import com.dranobex.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An article card from the feed opens ArticleActivity, which fetches its HTML and shows it as native views. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // No one is signed in for this test, because the feed and the article are read without a
        // session.
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void articleHtmlIsShownAsNativeViews() throws Exception {
        // Reads the public feed with -1, -1 and no paging values, and takes the article from its
        // "results" array.
        String feed = new ApiClient().fetchNewsFeeds(-1, -1, null, null).getBodyStr();
        ArticleModel article = null;
        // JsonUtils builds typed feed items, so the article item comes back as an ArticleModel.
        for (BaseNewsFeedModel item : JsonUtils.parseNewsFeedList(JsonUtils.getString(new JSONObject(feed), "results"))) {
            // Item 31 is the seeded article. If it were missing, article would stay null.
            if (item.getId() == 31) {
                article = (ArticleModel) item;
            }
        }
        // As ArticleController's card tap does.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class,
                new Intent().putExtra("article", article)).setup().get();
        // The fragment is found by its tag "article".
        final ArticleFragment page = (ArticleFragment) activity.getSupportFragmentManager().findFragmentByTag("article");
        // A non-null adapter marks that the HTML has been fetched and laid out.
        LoggedInUser.waitFor(() -> page.adapter != null);

        // Seed HTML: <h1>title</h1><p>…</p><p>…</p>; each <p> becomes an HtmlTextView.
        List<String> paragraphs = new ArrayList<>();
        // Every child of contentContainer is cast to HtmlTextView, and its trimmed text is
        // collected in order.
        for (int i = 0; i < page.contentContainer.getChildCount(); i++) {
            paragraphs.add(((HtmlTextView) page.contentContainer.getChildAt(i)).getText().toString().trim());
        }
        // Only the two paragraphs appear, in order, so the h1 title is not among the container's
        // children.
        assertEquals("[天冷的时候，一碗热辣的水煮鱼最暖人。, 推荐：蜀香小馆。]", paragraphs.toString());
        // The header's user name must equal the display name of the article's creator.
        assertEquals(article.getCreator().getDisplay_name(),
                ((TextView) page.headerView.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
