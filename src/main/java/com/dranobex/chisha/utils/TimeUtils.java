package com.dranobex.chisha.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts between the server's ISO 8601 times (UTC, e.g. "2015-06-01T08:30:00Z"), dates and the
 * texts shown to the user.
 */
public class TimeUtils {
    private static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getISOTimeFromDate(Date date) throws ParseException {
        return utcFormat(ISO_PATTERN).format(date);
    }

    public static String getISOTimeFromLong(long millis) throws ParseException {
        return getISOTimeFromDate(new Date(millis));
    }

    public static String currentUTCTime() {
        return utcFormat(ISO_PATTERN).format(new Date());
    }

    /**
     * Reads an ISO 8601 time: with or without fractional seconds, with "Z" or an offset such as
     * "+08:00" (no zone means UTC), or a plain "yyyy-MM-dd" date.
     */
    public static Date getDateFromTime(String time) throws ParseException {
        String text = time.trim();
        if (text.length() == 10) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        }
        String zone = "+0000";
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1);
        } else if (text.length() > 19 && (text.charAt(text.length() - 6) == '+' || text.charAt(text.length() - 6) == '-')) {
            zone = text.substring(text.length() - 6).replace(":", "");
            text = text.substring(0, text.length() - 6);
        }
        int millis = 0;
        int dot = text.indexOf('.');
        if (dot > 0) {
            String fraction = (text.substring(dot + 1) + "000").substring(0, 3);
            millis = Integer.parseInt(fraction);
            text = text.substring(0, dot);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return new Date(format.parse(text.replace(' ', 'T') + zone).getTime() + millis);
    }

    /** The time in milliseconds, or 0 when it can't be read. */
    public static long getLongFromTime(String time) {
        try {
            return getDateFromTime(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Midnight of today, local time, in milliseconds. */
    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * How long ago an ISO time was: "刚刚" within a minute, "N分钟前" within an hour, "N小时前"
     * for earlier today, "昨天 HH:mm" for yesterday, "M月d日" this year, else "yyyy年M月d日".
     */
    public static String getTimeFromIso(String isoTime) {
        long time = getLongFromTime(isoTime);
        long now = System.currentTimeMillis();
        long diff = now - time;
        long todayZero = getTodayZero();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (time >= todayZero) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (time >= todayZero - 24 * 60 * 60 * 1000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "M月d日" : "yyyy年M月d日";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A birth date as stored on the profile: "yyyy-MM-dd". */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A date as shown to the user: "1990年3月5日". */
    public static String getTimeFromDate(Date date) {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }

    /** Full years since the birth date. */
    public static int getAgeByBirthday(String birthday) throws ParseException {
        Calendar birth = Calendar.getInstance();
        birth.setTime(getDateFromTime(birthday));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** A photo's EXIF date ("yyyy:MM:dd HH:mm:ss", local time) as an ISO time. */
    public static String parseToISOTime(String exifTime) throws ParseException {
        Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exifTime);
        return getISOTimeFromDate(date);
    }
}
