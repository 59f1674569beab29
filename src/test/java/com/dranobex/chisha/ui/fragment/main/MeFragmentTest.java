/*
 * Opens the main screen as user 1 and switches to the Me tab. It waits until the fragment shows
 * the follower and following counts that fetchUser reads from the server, then checks the
 * displayed name. It then mimics choosing an avatar: it writes a 40×40 PNG to the cache directory
 * and passes its file URI to onActivityResult. Finally it waits until the server's avatar changes
 * while the banner stays the same.
 */
package com.dranobex.chisha.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab shows the signed-in user's name and counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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
    public void meTabShowsTheLoggedInUser() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        LoggedInUser.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("me") != null);
        // Looked up only after the tag resolves, since the fragment is added after the click.
        final MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("me");
        // Read before the wait, so the expected counts come from the server and not from the
        // fragment.
        final UserInfoModel user = fetchUser();
        // the tab may first show what the login cached; wait for the server's counts
        LoggedInUser.waitFor(() -> me.userInfo != null
                && me.fansNumText.getText().toString().equals("" + user.getCount().getFollower())
                && me.followNumText.getText().toString().equals("" + user.getCount().getFollowing()));
        assertEquals("小吃货", me.userNameText.getText().toString());

        // tapping the avatar and cropping a picture uploads it as the avatar, not the background
        AppPreferences.saveScreenWidth(480); // as the launcher does
        // The avatar tap comes before the result, so the fragment applies the incoming picture to
        // the avatar rather than the banner.
        me.getView().findViewById(R.id.iv_avatar).performClick();
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×40 PNG at quality 100 is enough, since only the change of the avatar
            // value is checked.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the picture's file URI under EXTRA_OUTPUT.
        me.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)));
        // fetchUser runs afresh on each poll, and the wait ends once the server's avatar differs
        // from the one read first.
        LoggedInUser.waitFor(() -> !fetchUser().getAvatar().equals(user.getAvatar()));
        assertEquals(user.getBanner(), fetchUser().getBanner());
    }

    private static UserInfoModel fetchUser() throws Exception {
        // Parses user 1's info JSON into a UserInfoModel with fastjson.
        return JSON.parseObject(new ApiClient().fetchUserInfo(1).getBodyStr(), UserInfoModel.class);
    }
}
