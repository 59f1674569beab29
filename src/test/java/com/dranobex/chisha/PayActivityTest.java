/*
 * Each test starts its own ApiServer and signs a seed user in before the activity is built, and
 * stops the server afterwards. The test then waits on toasts: first the one from the preorder,
 * then whichever one replaces it after the check.
 */
package com.dranobex.chisha;

import static org.junit.Assert.assertEquals;

import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pay: an order goes out as a WeChat pay request; with no payment made, its check answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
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
    public void anOrderThatWasNotPaidChecksUnpaid() throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.btn_preorder).performClick();
        // The preorder step counts as done once its toast reports that WeChat Pay could not be
        // opened.
        LoggedInUser.waitFor(() -> "无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.check_pay_btn).performClick();
        // Waits for any toast other than the preorder's, so the check's answer is read only after
        // it arrives.
        LoggedInUser.waitFor(() -> !"无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // That answer must be "订单未支付", the order-unpaid message.
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}
