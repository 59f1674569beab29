/*
 * Logs in and keeps the token, so its user can be the user_info extra for BucketListActivity with
 * editing shown. The test renames the first bucket through two dialogs: the settings dialog, then
 * the rename dialog. It checks the new name in the list's data and in the server's reply.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.server.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Renaming one of my buckets from the bucket list. */
@RunWith(RobolectricTestRunner.class)
public class BucketListActivityTest {
    private ApiServer server;
    /**
     * Holds the login result so the test opens the buckets of the same user it logged in as.
     */
    private TokenModel token;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        token = LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void renameABucket() throws Exception {
        Intent intent = new Intent().putExtra("user_info", token.getUser()).putExtra("is_show_edit", true);
        final BucketListActivity list = Robolectric.buildActivity(BucketListActivity.class, intent).setup().get();
        // The adapter is null until the buckets arrive, so both the adapter and a first row are
        // awaited.
        LoggedInUser.waitFor(() -> list.adapter != null && list.adapter.getCount() > 0);

        // getView renders row 0 only to reach its tv_setting; clicking that opens the settings
        // dialog.
        list.adapter.getView(0, null, list.lv).findViewById(R.id.tv_setting).performClick();
        final View modify = ShadowDialog.getLatestDialog().findViewById(R.id.tv_modify_name);
        // Waits until the modify entry is attached to a window, which marks the settings dialog as
        // shown.
        LoggedInUser.waitFor(modify::isAttachedToWindow);
        modify.performClick();
        // The latest dialog is now the rename AlertDialog; its et_report field holds the new name.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_report)).setText("周末去吃");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list's data changes only after the server replies; bucket 0 is then checked again in
        // fetchBuckets(1).
        LoggedInUser.waitFor(() -> "周末去吃".equals(list.dataList.get(0).getDisplay_name()));
        List<BucketModel> stored = JSON.parseArray(JsonUtils.getString(
                new JSONObject(new ApiClient().fetchBuckets(1).getBodyStr()), "results"), BucketModel.class);
        assertEquals("周末去吃", stored.get(0).getDisplay_name());
    }
}
