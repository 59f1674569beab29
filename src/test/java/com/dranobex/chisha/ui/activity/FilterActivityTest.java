package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rank filter: an order picked in its dialog comes back to the caller on confirm. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    private ApiServer server;

    /** The screen's client reads the stand-in's address once, so the stand-in runs first. */
    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderPickedIsReturnedOnConfirm() {
        MyApp.D = null;
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        activity.findViewById(R.id.ll_order_by).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_eva).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("品质", ((TextView) activity.findViewById(R.id.tv_order_by)).getText().toString());

        activity.findViewById(R.id.tv_create).performClick();
        // ButterKnife lets the next click through once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApp.filterConfirmed);
        assertEquals("evaluation_desc", MyApp.filterBundle.getString("order_by"));
        assertEquals(2020, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
