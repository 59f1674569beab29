/*
 * Walks a coupon use from start to end. The cash coupon list shows two coupons, the first with
 * count 2, and tapping it opens its detail page. The use button starts the scanner, which is fed a
 * scanned URL. Its result goes back to the detail page, whose dialog reports the use while the
 * server count drops from 2 to 1. "告诉朋友" then closes the dialog and opens a share popup.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My coupons → a coupon's page → use it by scanning the restaurant's chisha://use_coupon code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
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
    public void scannedCodeUsesACouponFromTheList() throws Exception {
        UserInfoModel me = new UserInfoModel();
        me.setId(1);
        final CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class,
                new Intent().putExtra("user_info", me).putExtra("is_cash", true)).setup().get();
        // The list loads asynchronously; its first coupon is expected to hold 2 uses before the
        // scan.
        LoggedInUser.waitFor(() -> list.items.size() == 2);
        assertEquals(2, list.items.get(0).getCount());

        list.listView.performItemClick(null, 0, 0);
        final CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("蜀香饭卡", detail.getTitle().toString());
        // The started intent is kept both to build the scanner and to match the result later
        // handed back.
        detail.findViewById(R.id.btn_use_card).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivity();

        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        // getResult is called directly with a URL whose inside parameter carries the encoded
        // use_coupon link; Uri.encode keeps the inner ? and = within that one value.
        scanner.getResult("https://chisha.example/qr?inside=" + Uri.encode("chisha://use_coupon?restaurant=1"));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // receiveResult pairs the result with the scan intent, so the detail page handles it as
        // the scanner's reply.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        // The use request is asynchronous, so this waits for a showing dialog that has a tv_title,
        // not just any latest dialog.
        LoggedInUser.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog verified = ShadowDialog.getLatestDialog();
        assertEquals("你成功刷了1张", ((TextView) verified.findViewById(R.id.tv_title)).getText().toString());
        String left = new ApiClient().fetchCoupons(1, 0).getBodyStr();
        // Reading the server's coupon list confirms one use was taken: the first coupon's count
        // went from 2 to 1.
        assertEquals(1, JSON.parseObject(left).getJSONArray("results").getJSONObject(0).getIntValue("count"));

        // 告诉朋友 opens the share sheet over the coupon's page
        shadowOf(Looper.getMainLooper()).idle();
        // The tap closes the dialog and posts the share sheet; idling the looper lets both happen
        // before the checks.
        verified.findViewById(R.id.btn_tell_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(verified.isShowing());
        // The popup is looked up on the application's shadow, since it shows over the coupon's
        // page and not inside the dialog.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
