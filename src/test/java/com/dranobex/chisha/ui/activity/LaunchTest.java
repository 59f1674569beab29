/*
 * Walks the launch path and the main screen, moving time forward by idling the main looper. The
 * splash is timed by idling for set durations and reading which activity it started. The first-run
 * guide, the main tabs and the tag-based EventBus badges are then checked in place. A table of
 * deep links whose id is no number is fed to each screen, which must finish in onCreate. Only the
 * deep-link test starts an ApiServer, and no test logs in, which is why the me tab leads to the
 * login screen.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.fragment.main.ContainerFragment;
import com.dranobex.chisha.ui.fragment.main.MapFragment;
import com.dranobex.chisha.widget.NestRadioGroup;
import com.dranobex.server.ApiServer;

import java.time.Duration;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The launch path: splash, first-run guide, main screen with its tabs, and the login gate of the
 * tabs that need a user.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Returns and removes the next intent the activity passed to startActivity, or null when it
     * started none, so each call sees only starts not yet read.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTheGuideThenStraightToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1400 ms is under the splash delay and 1400 + 200 = 1600 ms is over it, which pins the
        // delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull("the splash waits 1.5 s", nextStarted(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent toGuide = nextStarted(welcome);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The guide is built from the intent the splash started, since Robolectric does not launch
        // it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        assertEquals(5, guide.guidePager.getAdapter().getCount());
        // Pages count from 0, so item 4 is the last of the 5.
        guide.guidePager.setCurrentItem(4);
        assertTrue("the open button shows on the last page", guide.tvOpenApp.isShown());
        guide.tvOpenApp.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // Leaving the guide clears the first-in flag, which is why the second splash below goes
        // straight to MainActivity.
        assertFalse(AppPreferences.getIsFirstIn());

        // With the flag cleared, 1500 ms of looper time is enough for the splash to start
        // MainActivity instead of the guide.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndTheMeTabAsksForALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the work posted during setup run, so the tab fragments are in place before
        // they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment map = main.getSupportFragmentManager().findFragmentByTag("map");
        assertTrue("the map is the first tab", map instanceof MapFragment && map.isVisible());

        NestRadioGroup tabs = (NestRadioGroup) main.findViewById(R.id.rg);
        // Checking the radio button in code switches tabs as a tap would, which the fragment swap
        // below shows; the map fragment is hidden, not removed.
        tabs.check(R.id.rb_delicacy);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment delicacy = main.getSupportFragmentManager().findFragmentByTag("delicacy");
        assertTrue(delicacy instanceof ContainerFragment && delicacy.isVisible());
        assertTrue(map.isHidden());

        // The me tab needs a user and none is logged in, so it starts LoginOrRegisterActivity
        // instead of adding a "me" fragment, and the delicacy tab is checked again.
        tabs.check(R.id.rb_me);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = nextStarted(main);
        assertNotNull("no user: the login screen opens", login);
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("me"));
        assertTrue("the tab bar goes back to the open tab",
                ((RadioButton) main.findViewById(R.id.rb_delicacy)).isChecked());
        assertTrue(delicacy.isVisible());
    }

    @Test
    public void eventBusReachesOnlyTheSubscribersOfTheTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView delicacyBadge = main.delicacyMessage;
        TextView notifyBadge = main.notificationMessage;

        // Each post carries a tag, and a subscriber is reached only when both the tag and the type
        // of the posted object match its method. The steps build on each other: each one changes
        // one badge while the other keeps the state it had.
        EventBus.getDefault().post("new", "notify_clear");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, delicacyBadge.getVisibility());

        EventBus.getDefault().post("new", "notify_show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, delicacyBadge.getVisibility());
        assertEquals("a String post does not reach the int subscriber of the tag",
                View.INVISIBLE, notifyBadge.getVisibility());

        // The Integer 3 reaches the notification badge's subscriber and becomes the badge text.
        EventBus.getDefault().post(3, "notify_show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notifyBadge.getVisibility());
        assertEquals("3", notifyBadge.getText().toString());

        // This notify_clear post hides the notification badge that the step before made visible.
        EventBus.getDefault().post("read", "notify_clear");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, notifyBadge.getVisibility());
    }

    @Test
    public void linksWhoseIdIsNoNumberCloseTheirScreens() throws Exception {
        // the screens' client reads the stand-in's address once, so the stand-in runs first
        ApiServer server = ApiServer.start();
        // Each row pairs a screen with a link whose uid is empty, missing or no number. Text after
        // '#' is the URI fragment, so links such as topic?n=#辣 carry an empty n in their query.
        Object[][] links = {
                {BrandDetailActivity.class, "chisha://restaurant?uid=蜀香"},
                {PersonDetailActivity.class, "chisha://person?uid="},
                {SharePageActivity.class, "chisha://share?uid=x"},
                {TopicActivity.class, "chisha://topic?n=#辣"},
                {CouponDetailActivity.class, "chisha://use_coupon?uid=x"},
                {FeedbackListActivity.class, "chisha://tag?uid=x&n=#甜品"},
                {GeneralListActivity.class, "chisha://dranobex_topic?uid=x&n=#辣"},
                {GeneralListActivity.class, "chisha://dranobex_comment?uid=x"},
                {DishDetailActivity.class, "dev://sample_dish?uid=x"},
                {RepoPageActivity.class, "dev://sample_restaurant?uid=x"},
                {PersonPageActivity.class, "dev://sample_person?uid=x"},
        };
        for (Object[] link : links) {
            // The table holds Objects, so each class is cast back, unchecked, to an Activity class
            // for buildActivity.
            @SuppressWarnings("unchecked")
            Class<android.app.Activity> screen = (Class<android.app.Activity>) link[0];
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) link[1]));
            // Only create() runs, so isFinishing can be true only if the screen finished within
            // onCreate. The link is the assertion message, which names the row that fails.
            ActivityController<android.app.Activity> controller = Robolectric.buildActivity(screen, intent).create();
            assertTrue((String) link[1], controller.get().isFinishing());
            // as on a device, a screen finished in onCreate is destroyed and leaves the event bus
            controller.destroy();
        }
        server.stop();
    }
}
