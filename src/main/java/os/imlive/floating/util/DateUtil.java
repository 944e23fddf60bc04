package os.imlive.floating.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and duration formatting.
 */
public class DateUtil {

    /**
     * Two messages further apart than this get their own time line in a chat.
     */
    public static final long SEND_TIME_GAP = 5 * 60 * 1000L;

    /**
     * Formats a time in milliseconds with the pattern. Dates ("yyyyMMdd", "MM-dd HH:mm") use the
     * default time zone; a pattern of minutes and seconds only ("mm分ss秒") formats a duration,
     * so it is read in UTC and no zone offset leaks into it.
     */
    public static String getFormatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (isDurationPattern(pattern)) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(time));
    }

    private static boolean isDurationPattern(String pattern) {
        String letters = pattern.replaceAll("'[^']*'", "");
        return !letters.matches(".*[yMdDEHhkKaFwW].*");
    }

    /**
     * A duration in milliseconds as minutes and seconds, "mm:ss"; 61000 gives "01:01" and
     * 3600000 gives "60:00".
     */
    public static String get2Duration(long millis) {
        long totalSeconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * True when the two message times are more than five minutes apart.
     */
    public static boolean checkSendTime(long time, long lastTime) {
        return Math.abs(toMillis(time) - toMillis(lastTime)) > SEND_TIME_GAP;
    }

    /**
     * True when the time lies more than the given number of seconds in the past.
     */
    public static boolean checkTimeSecond(long time, int seconds) {
        return System.currentTimeMillis() - toMillis(time) > seconds * 1000L;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * Today as "yyyyMMdd", for keys that hold once per day.
     */
    public static String getCurrentDay() {
        return getFormatDate(System.currentTimeMillis(), "yyyyMMdd");
    }

    /**
     * The current time in milliseconds, used as a fresh id.
     */
    public static long getTimeDate() {
        return System.currentTimeMillis();
    }

    /**
     * True when both "yyyy-MM-dd" dates name the same day. Unparsable input gives false.
     */
    public static boolean isToday(String currentDate, String date) {
        if (TextUtils.isEmpty(currentDate) || TextUtils.isEmpty(date)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date a = format.parse(currentDate);
            Date b = format.parse(date);
            return a != null && a.equals(b);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The end of a validity period as "yyyy-MM-dd HH:mm", or "" once it has passed. Accepts a
     * time in milliseconds or seconds; any other text is returned unchanged.
     */
    public static String getTime(String effective) {
        if (TextUtils.isEmpty(effective)) {
            return "";
        }
        try {
            return getTime(Long.parseLong(effective.trim()));
        } catch (NumberFormatException e) {
            return effective;
        }
    }

    public static String getTime(long effective) {
        long end = toMillis(effective);
        if (end <= System.currentTimeMillis()) {
            return "";
        }
        return getFormatDate(end, "yyyy-MM-dd HH:mm");
    }

    /**
     * Server times below 10^12 are taken as seconds.
     */
    private static long toMillis(long time) {
        return time < 1000000000000L ? time * 1000L : time;
    }
}
