/*
 * A single test walks the app's start-up path: it starts ApiServer, places the device with a faked
 * network fix, takes the launcher intent from the package manager, then repeatedly builds that
 * intent's activity, runs the main looper, saves a PNG of its window and moves on, either by
 * clicking the guide's open button or by waiting out the splash, to whatever activity that screen
 * started. The server is stopped in finally, so a failed assertion still shuts it down.
 */
package com.dranobex.chisha;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.dranobex.chisha.ui.activity.GuideActivity;
import com.dranobex.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=StartApp): runs the app on the Robolectric host against
 * the back-end stand-in. It launches the manifest's launcher activity, follows the splash to each
 * next screen (the guide on a first run, then the main screen with its map tab) and saves a
 * screenshot of every screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        System.out.println("back end " + server.getBaseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The position is in place before the first screen is built, so any screen that asks
            // for a location finds one.
            placeDevice(app);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("the manifest names no launcher activity", intent);
            int step = 0;
            // Ends when a screen starts no activity or after four screens, so a screen that keeps
            // starting activities cannot loop forever.
            while (intent != null && step < 4) {
                // The activity class comes from the intent's component name, and the intent itself
                // is passed so its extras reach the activity.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // 300 ms lets posted layout work run, so the window has a size before screenshot
                // draws it; Bitmap.createBitmap throws on a zero width or height.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                screenshot(activity, ++step);
                if (activity instanceof GuideActivity) {
                    activity.findViewById(R.id.tv_open_app).performClick();
                } else {
                    // the splash delay
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                }
                // Null when the screen started nothing, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Three screens is the shortest path to the main screen, for example splash, guide and
            // then main.
            assertTrue("the main screen was not reached", step >= 3);
        } finally {
            server.stop();
        }
    }

    /** Puts the device at Sanlitun, Beijing, where the stand-in's seed has restaurants. */
    private static void placeDevice(Context app) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // Latitude 39.937 and longitude 116.455 are the Sanlitun position named in this method's
        // comment.
        location.setLatitude(39.937);
        location.setLongitude(116.455);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    private static void screenshot(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // A full-colour bitmap the size of the whole window, including the decor.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the folder is created under the directory the test runs from; mkdirs
        // does nothing if it already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by step and class, so step 2 on GuideActivity gives 2-GuideActivity.png and
        // screens sort in the order they were reached.
        File out = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + out.getAbsolutePath());
    }
}
