/*
 * Opens the tag dialog for tag 3 on a bare activity, logged in to a fresh local API server, and
 * taps its delete button. After the 已删除 toast, a second removal of tag 3 through the API must fail
 * with 标签不存在.
 */
package com.dranobex.chisha.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.dialog.RemoveTagDialog;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tag dialog's delete takes the tag off my tags, so it can't be removed twice. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTagDialogTest {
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
    public void deleteRemovesMyTag() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RemoveTagDialog(host, 3).show();
        // Idling the main looper lets show() finish, so the dialog is the latest one and its views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // The toast is the only sign that the delete request finished, so the test waits for it
        // before asking the server.
        LoggedInUser.waitFor(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("标签不存在", new ApiClient().removeTag(3).getMsg());
    }
}
