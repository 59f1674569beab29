/*
 * Checks MyApp's start-up under Robolectric: the test application is a MyApp, its image loader is
 * initialised and its province list fills in while the test waits. Push setup is detected by
 * scanning the logs tagged JPush for a "set alias" line, which must be missing with no stored
 * session and present once a session is saved and onCreate runs again.
 */
package com.dranobex.chisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranobex.api.utils.UserSession;
import com.dranobex.model.country.ProvinceModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.model.person.UserInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    /**
     * The main looper is idled first so posted push work has run and logged before the scan.
     */
    private static boolean aliasRegistered(String alias) {
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            // The trailing space in the prefix keeps alias "42" from matching a line for "420".
            if (item.msg.startsWith("set alias " + alias + " ")) {
                return true;
            }
        }
        return false;
    }

    @After
    public void stopImageLoader() {
        // the loader is a process-wide singleton; the next test's start must set it up again
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void startupLoadsProvincesAndImageLoaderButNoPushWithoutUser() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(ImageLoader.getInstance().isInited());

        List<ProvinceModel> provinces = MyApp.getProvinceList();
        // The list reference is read once and polled, up to 100 times 20 ms (two seconds), so
        // getProvinceList must hand back the same list that later fills.
        for (int i = 0; i < 100 && provinces.size() < 5; i++) {
            Thread.sleep(20);
        }
        assertEquals(5, provinces.size());
        // Index 2 and its city at index 1 rely on the order of the loaded province data.
        ProvinceModel guangdong = provinces.get(2);
        assertEquals("广东省", guangdong.getName());
        assertEquals("深圳市", guangdong.getCityList().get(1).getDisplay_name());

        shadowOf(Looper.getMainLooper()).idle();
        // No session was saved in this test, so nothing may be logged under JPush.
        assertTrue(ShadowLog.getLogsForTag("JPush").isEmpty());
    }

    @Test
    public void pushIsSetUpForTheLoggedInUserOnly() {
        UserInfoModel user = new UserInfoModel();
        user.setId(42);
        TokenModel token = new TokenModel();
        token.setAccess_token("token-42");
        token.setRefresh_token("refresh-42");
        token.setUser(user);
        UserSession.saveTokenMessage(token);

        // the next start of the app finds the stored session
        RuntimeEnvironment.getApplication().onCreate();
        // The saved user's id, 42, is expected as the alias.
        assertTrue(aliasRegistered("42"));
    }
}
