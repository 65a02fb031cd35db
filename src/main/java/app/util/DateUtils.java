package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and durations: day checks, date texts, and durations split into clock parts. */
public class DateUtils {

    private static boolean sameDay(long millis, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return sameDay(millis, 0);
    }

    public static boolean isYesterday(long millis) {
        return sameDay(millis, 1);
    }

    /** The date of the time as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The time of a message: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    public static String formatTime(Context context, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (isToday(millis)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static String two(long n) {
        return String.format(Locale.US, "%02d", n);
    }

    /** Seconds as hours, minutes and seconds. */
    public static String[] toHourMinSec(long seconds) {
        seconds = Math.max(0, seconds);
        return new String[]{two(seconds / 3600), two(seconds % 3600 / 60), two(seconds % 60)};
    }

    /** Seconds as minutes and seconds. */
    public static String[] toMinSec(long seconds) {
        seconds = Math.max(0, seconds);
        return new String[]{two(seconds / 60), two(seconds % 60)};
    }

    public static String[] splitTime(int seconds) {
        return toMinSec(seconds);
    }

    public static String[] splitDuration(long seconds) {
        return toMinSec(seconds);
    }

    public static String[] splitDuration(int seconds) {
        return toMinSec(seconds);
    }

    public static String[] toTimeParts(long seconds) {
        return toMinSec(seconds);
    }

    /** Seconds as HH:mm:ss; compact drops the hours under an hour. */
    public static String formatDuration(long seconds, boolean compact) {
        String[] parts = toHourMinSec(seconds);
        if (compact && "00".equals(parts[0])) {
            return parts[1] + ":" + parts[2];
        }
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /** Seconds as mm:ss. */
    public static String formatDuration(long seconds) {
        String[] parts = toMinSec(seconds);
        return parts[0] + ":" + parts[1];
    }

    /** Seconds left as mm:ss. */
    public static String formatCountdown(long seconds) {
        return formatDuration(seconds);
    }

    public static String getDisplayTime(long seconds) {
        return formatDuration(seconds);
    }

    /** Whole minutes in a span of milliseconds. */
    public static long elapsedMinutes(long millis) {
        return Math.max(0, millis) / 60000;
    }
}
