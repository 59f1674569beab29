/*
 * Hosts DelicacyActsFragment in a bare AppCompatActivity against a locally started ApiServer with
 * a user signed in. The header must show the signature the server holds. The star button must
 * start an image picker. Feeding the fragment a cropped PNG as the activity result uploads it as
 * the background. After the avatar is tapped, the same result uploads it as the avatar instead.
 * Each change is checked against the server, the stored preferences and the bitmap on screen.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.model.person.UpdateUserInfoModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 美食活动: the header shows the signed-in person from the server; its button and avatar change the background and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class DelicacyActsFragmentTest {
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
    public void headerShowsTheUserAndPicksABackground() throws Exception {
        // The signature is set on the server before the fragment starts, so seeing it proves the
        // header reads from the server.
        new ApiClient().updateUserInfo(new UpdateUserInfoModel("m", null, null, "只吃火锅"));
        // A plain host activity is enough, because the fragment is added by hand.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        DelicacyActsFragment acts = new DelicacyActsFragment();
        // commitNow creates headerView at once, so it can be read in the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, acts).commitNow();
        // Waits for both the loaded user and the signature text, since the text is bound after
        // userInfo arrives.
        LoggedInUser.waitFor(() -> acts.userInfo != null
                && ((TextView) acts.headerView.findViewById(R.id.tv_sign)).getText().toString().equals("只吃火锅"));

        // The star button starts an image picker for a result.
        acts.headerView.findViewById(R.id.btn_star).performClick();
        // peek leaves the started intent in place, so the next line can still take it.
        LoggedInUser.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        // getNext consumes the started intent and returns the Intent it was started with.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // the cropped picture is uploaded as the background and shown; from the avatar, as the avatar
        AppPreferences.saveScreenWidth(480); // as the launcher does
        // A 40×40 PNG in the cache directory stands in for the cropped picture.
        File picture = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropped file's Uri is passed under MediaStore.EXTRA_OUTPUT, as a crop result carries
        // it.
        Intent cropped = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        // The user as the server holds it before any upload, to compare against.
        final UserInfoModel before = fetchUser();
        // The result is delivered straight to the fragment with code 6709. Because the star button
        // was tapped last, the upload goes to the background.
        acts.onActivityResult(6709, Activity.RESULT_OK, cropped);
        // Done when the server's banner differs from before and matches the banner stored in
        // AppPreferences. Each check fetches the user again.
        LoggedInUser.waitFor(() -> !Objects.equals(fetchUser().getBanner(), before.getBanner())
                && fetchUser().getBanner().equals(AppPreferences.getUserBanner()));
        // The background upload must leave the avatar untouched.
        assertEquals(before.getAvatar(), fetchUser().getAvatar());
        ImageView zoom = (ImageView) acts.zoomView.findViewById(R.id.iv_zoom);
        // The zoom view must show the very bitmap the fragment kept as backgroundBitmap.
        assertEquals(acts.backgroundBitmap, ((BitmapDrawable) zoom.getDrawable()).getBitmap());

        // Tapping the avatar switches the target, so the identical result that follows goes to the
        // avatar.
        acts.headerView.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same request code and the same file are reused, and only the last control tapped
        // decides the target.
        acts.onActivityResult(6709, Activity.RESULT_OK, cropped);
        LoggedInUser.waitFor(() -> !Objects.equals(fetchUser().getAvatar(), before.getAvatar())
                && fetchUser().getAvatar().equals(AppPreferences.getUserAvatar()));
        ImageView avatar = (ImageView) acts.headerView.findViewById(R.id.iv_avatar);
        // The header avatar shows the fragment's coverBitmap.
        assertEquals(acts.coverBitmap, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        controller.pause().destroy();
    }

    /**
     * Fetches user 1 from the server on every call, so each check sees current server state.
     */
    private static UserInfoModel fetchUser() throws Exception {
        return JSON.parseObject(new ApiClient().fetchUserInfo(1).getBodyStr(), UserInfoModel.class);
    }
}
