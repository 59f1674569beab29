/*
 * Shows a SplashDialog on a bare activity for an ad with a 3-second duration and a page address.
 * It then checks that the dialog closes on time and that a tap on its image opens the page. setUp
 * idles the main looper once so that the dialog is showing and is the one ShadowDialog returns.
 * The paused looper lets idleFor move the clock by exact amounts.
 */
package com.dranobex.chisha.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.WebViewActivity;
import com.dranobex.chisha.widget.dialog.SplashDialog;
import com.dranobex.model.cherry_model.item.SplashModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash advert closes itself after its duration, and its image opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SplashDialogTest {
    private Activity host;
    private Dialog dialog;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashModel ad = new SplashModel();
        ad.setDuration(3);
        ad.setUrl("https://chisha.example/winter");
        new SplashDialog(host, ad).show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void closesAfterItsDuration() {
        // At 2.9 s the dialog is still up. After 0.2 s more the time passes 3 s and the dialog has
        // closed, so the duration of 3 is taken as seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageOpensItsPage() {
        // Tapping the image closes the dialog and starts WebViewActivity with the ad's address
        // under the "url" extra. The shadow records that intent instead of starting the activity.
        dialog.findViewById(R.id.iv_web).performClick();
        assertFalse(dialog.isShowing());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://chisha.example/winter", page.getStringExtra("url"));
    }
}
