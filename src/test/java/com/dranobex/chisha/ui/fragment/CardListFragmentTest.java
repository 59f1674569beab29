/*
 * Hosts the recommended channel's CardListFragment in a bare FragmentActivity against a locally
 * started ApiServer with a user signed in. It checks that the first banner opens WebViewActivity.
 * It then fetches the banner's URL over HTTP to check that the server answers with an HTML page
 * for the list.
 */
package com.dranobex.chisha.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.WebViewActivity;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The recommended channel's banners, above its cards, each open its list as a web page. */
@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {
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
    public void bannerOpensItsListsPage() throws Exception {
        // hosted as the find tab's pager hosts it
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The channel is built from the tag the find tab's pager would pass, with -1 as its id,
        // "推荐" as its name and null as the second argument.
        final CardListFragment channel = (CardListFragment) CardListFragment.newInstance(new TagItemModel(-1, "推荐", false), null);
        // commitNow attaches the fragment and creates its views synchronously, so linkViews can be
        // polled right after.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        // Banners load asynchronously, so the test waits until at least one banner view exists.
        LoggedInUser.waitFor(() -> !channel.linkViews.isEmpty());

        // The click goes to the banner's image view, which carries the click handler in its
        // layout.
        channel.linkViews.get(0).findViewById(R.id.image).performClick();
        Intent page = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's address is read from the "url" extra and requested directly over HTTP.
        HttpURLConnection answer = (HttpURLConnection) new URL(page.getStringExtra("url")).openConnection();
        // The content type doubles as the assert message, so a failure shows what came back.
        assertTrue(answer.getContentType(), answer.getContentType().startsWith("text/html"));
        // try-with-resources closes the response stream even if the body check fails.
        try (InputStream in = answer.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>北京川菜榜</h1>"));
        }
        host.pause().destroy();
    }
}
