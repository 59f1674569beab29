/*
 * Static helpers shared by activity tests: login signs a seed user in through ApiClient and stores
 * the token and user where the app reads them; waitFor runs Robolectric's main looper until a
 * condition holds or ten seconds pass; and locate grants location permission, fakes a network fix
 * and opens MainActivity's delicacy tab until a current city is stored. Both login and locate need
 * a running ApiServer.
 */
package com.dranobex.chisha;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.activity.MainActivity;
import com.dranobex.model.person.TokenModel;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Signs a seed user in through the app's own client and session store, as LoginTask does. */
public final class LoggedInUser {

    /**
     * Private constructor: the class only carries static helpers.
     */
    private LoggedInUser() {
    }

    public static TokenModel login(String mobile, String password) throws Exception {
        TokenModel token = JSON.parseObject(new ApiClient().login(mobile, password).getBodyStr(), TokenModel.class);
        // The token goes to UserSession and the user to AppPreferences, the two places the app's
        // screens read the signed-in state from.
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
        return token;
    }

    /** Runs the main looper until the condition holds (tasks answer from the stand-in server). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Main-thread work posted for the next 20 ms runs first, so results that tasks post
            // back are handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads, such as a task's network call, time to
            // finish before the next round.
            Thread.sleep(20);
        }
        // Reached only when the condition never became true within the ten seconds.
        throw new AssertionError("condition not reached");
    }

    /** Puts the device at the position and starts the app there: the feed locates it and keeps its city. */
    public static void locate(double latitude, double longitude) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        // setup() takes the activity through create, start and resume, as a real launch does.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_delicacy).performClick();
        // Done once CityStore holds a value under "CURRENT_CITY"; locate fails through waitFor's
        // AssertionError if none arrives in ten seconds.
        waitFor(() -> CityStore.getCity("CURRENT_CITY") != null);
        // Paused and destroyed so this activity does not linger into the calling test.
        main.pause().destroy();
    }
}
