package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A coupon's page from its chisha://use_coupon link; its sections open the holders and the restaurants. */
@RunWith(RobolectricTestRunner.class)
public class CouponSectionsTest {
    private ApiServer server;
    private CouponDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
        detail = Robolectric.buildActivity(CouponDetailActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("chisha://use_coupon?uid=2&display_name=吃啥现金卡"))).setup().get();
        // getCount stays null until the coupon arrives, which marks the page as loaded.
        LoggedInUser.waitFor(() -> detail.coupon.getCount() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void holdersOfTheCoupon() throws Exception {
        // Every section holds a view with id ll, so the section is found first and ll is looked up
        // inside it.
        detail.findViewById(R.id.sec_card_holder).findViewById(R.id.ll).performClick();
        final CouponPeopleActivity people = Robolectric.buildActivity(CouponPeopleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> people.items.size() == 2);
        assertEquals("甜品控", people.items.get(1).getDisplay_name());
    }

    @Test
    public void restaurantsThatTakeTheCoupon() throws Exception {
        detail.findViewById(R.id.sec_nearby_repo).findViewById(R.id.ll).performClick();
        final CouponReposActivity repos = Robolectric.buildActivity(CouponReposActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> repos.items.size() == 3);
        // The title is the coupon's display name followed by "适用餐馆".
        assertEquals("吃啥现金卡适用餐馆", repos.getTitle().toString());
    }
}
