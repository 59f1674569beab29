/*
 * Checks the app's time, coordinate, distance, mobile-number and blur helpers with fixed inputs
 * and exact expected outputs. Times go both ways between ISO strings and epoch milliseconds, and
 * the relative labels are computed from the current clock. The blur test runs Robolectric's native
 * graphics so that real pixels can be read.
 */
package com.dranobex.chisha.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void serverTimesAreReadInEveryIsoForm() throws ParseException {
        // The same instant is given in four forms. Fractional seconds keep only the milliseconds,
        // so 123456 µs adds 123 ms. An offset of +08:00 is moved back to UTC, and a string with no
        // zone is read as UTC. Formatting gives back the Z form without a fraction, and text that
        // is not a time gives 0.
        long expected = 1433147400000L; // 2015-06-01T08:30:00Z
        assertEquals(expected, TimeUtils.getLongFromTime("2015-06-01T08:30:00Z"));
        assertEquals(expected + 123, TimeUtils.getLongFromTime("2015-06-01T08:30:00.123456Z"));
        assertEquals(expected, TimeUtils.getLongFromTime("2015-06-01T16:30:00+08:00"));
        assertEquals(expected, TimeUtils.getLongFromTime("2015-06-01T08:30:00"));
        assertEquals("2015-06-01T08:30:00Z", TimeUtils.getISOTimeFromLong(expected));
        assertEquals(0, TimeUtils.getLongFromTime("not a time"));
    }

    @Test
    public void relativeTimesFollowTheirThresholds() throws ParseException {
        long now = System.currentTimeMillis();
        // Each time here is taken back from now: 20 s ago shows as 刚刚 and just over 5 minutes ago
        // shows as 5分钟前.
        assertEquals("刚刚", TimeUtils.getTimeFromIso(TimeUtils.getISOTimeFromLong(now - 20 * 1000)));
        assertEquals("5分钟前", TimeUtils.getTimeFromIso(TimeUtils.getISOTimeFromLong(now - 5 * 60 * 1000 - 500)));
        // Noon yesterday is 12 hours before today's midnight, so its label starts with 昨天 whatever
        // the time is now, while a date years back is shown in full.
        long yesterdayNoon = TimeUtils.getTodayZero() - 12 * 3600 * 1000L;
        assertTrue(TimeUtils.getTimeFromIso(TimeUtils.getISOTimeFromLong(yesterdayNoon)).startsWith("昨天 "));
        assertEquals("2010年3月5日", TimeUtils.getTimeFromIso("2010-03-05T04:00:00Z"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() throws ParseException {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // A birthday exactly 20 years before today counts as age 20. One day later, the 20th
        // birthday is still to come, so the age is 19.
        Calendar birth = (Calendar) today.clone();
        birth.add(Calendar.YEAR, -20);
        assertEquals(20, TimeUtils.getAgeByBirthday(format.format(birth.getTime())));
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, TimeUtils.getAgeByBirthday(format.format(birth.getTime())));
        // A yyyy-MM-dd date that is parsed and then formatted comes back unchanged.
        assertEquals("1990-03-05", TimeUtils.formatTime(TimeUtils.getDateFromTime("1990-03-05")));
    }

    @Test
    public void coordinateStringsPutLongitudeFirst() {
        // attachCoordinate takes longitude and then latitude and joins them with a comma, and
        // getLatLngFromCoodinateLoc reads that order back. The EXIF value 39/1,54/1,2700/100 is
        // 39° 54′ 27″, and 39 + 54/60 + 27/3600 = 39.9075.
        String loc = ToastUtils.attachCoordinate(116.397, 39.908);
        assertEquals("116.397,39.908", loc);
        LatLng point = ToastUtils.getLatLngFromCoodinateLoc(loc);
        assertEquals(39.908, point.latitude, 1e-9);
        assertEquals(116.397, point.longitude, 1e-9);
        // EXIF degrees, minutes and seconds
        assertEquals(39.9075, Double.parseDouble(ToastUtils.convertToDegree("39/1,54/1,2700/100")), 1e-9);
    }

    @Test
    public void distancesShowMetersBelowAKilometre() {
        LatLng tiananmen = new LatLng(39.908, 116.397);
        LatLng nearby = new LatLng(39.912, 116.397);
        LatLng far = new LatLng(40.108, 116.397);
        // 0.004° of latitude is about 444 m (0.004 × 111.2 km) and is shown in whole meters. 0.2°
        // is about 22.2 km and is shown in kilometres with one decimal.
        double meters = ToastUtils.distanceValueOfTwoPoints(tiananmen, nearby);
        assertEquals(444, meters, 5);
        assertTrue(ToastUtils.distanceOfTwoPoints(tiananmen, nearby).matches("44\\dm"));
        assertEquals("22.2km", ToastUtils.distanceOfTwoPoints(tiananmen, far));
    }

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        // Eleven digits that start with 1 pass, while ten digits, or a leading 2, fail.
        assertTrue(ToastUtils.isMobile("13812345678"));
        assertFalse(ToastUtils.isMobile("1381234567"));
        assertFalse(ToastUtils.isMobile("23812345678"));
    }

    /** A view's blur covers the whole view, wherever the view lies in its parent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurCoversAnOffsetViewWhole() {
        // The view is laid out at offset (80, 40) in its parent and is 400 by 240. The blurred
        // bitmap set on it is 50 wide, and its first pixel and its last pixel (49, 29) must both
        // stay red.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        view.layout(80, 40, 480, 280);
        Bitmap own = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        // With an all-red source, any sampled pixel from outside it would change a corner's
        // colour.
        own.eraseColor(Color.RED);
        BlurUtils.blur(own, view, 2);
        Bitmap blurred = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(50, blurred.getWidth());
        assertEquals(Color.RED, blurred.getPixel(0, 0));
        assertEquals(Color.RED, blurred.getPixel(49, 29));
    }
}
