package app.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextPaint;
import android.text.TextUtils;
import android.graphics.Paint;

import java.util.Locale;

/** Text formatting: counts, scores, times, lengths in ASCII units (a wide character counts 2). */
public class StringFormatter {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** 9999 stays as is; from 10000 on, tens of thousands with one decimal ("1.2w"). */
    public static String formatNumber(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.US, "%.1fw", number / 10000.0);
    }

    public static String formatNumber(int number) {
        return formatNumber((long) number);
    }

    public static String formatCount(Integer count) {
        if (count == null || count < 0) {
            return "0";
        }
        return formatNumber(count);
    }

    public static String getScoreLevel(int score) {
        if (score >= 95) {
            return "SSS";
        } else if (score >= 90) {
            return "SS";
        } else if (score >= 80) {
            return "S";
        } else if (score >= 70) {
            return "A";
        } else if (score >= 60) {
            return "B";
        } else if (score >= 40) {
            return "C";
        }
        return "E";
    }

    public static String formatScore(int score) {
        return score + " " + getScoreLevel(score);
    }

    /** Milliseconds as mm:ss. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The message of a kick-out reason (405 to 408: the account was logged in elsewhere or closed). */
    public static String formatReason(int reason) {
        return String.format(Locale.US, "You have been logged out (%d)", reason);
    }

    /** Drops line breaks and control characters. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                sb.append(' ');
            } else if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String toDisplayText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static String formatComment(String text) {
        return clean(text).trim();
    }

    public static String filterText(String text) {
        return formatComment(text);
    }

    /** Length in ASCII units: a character above 0x7F counts 2. */
    public static int getASCLength(String text) {
        if (text == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return len;
    }

    public static int countChars(String text) {
        return getASCLength(text);
    }

    public static int countUnits(String text) {
        return getASCLength(text);
    }

    public static int getTextLength(String text) {
        return getASCLength(text);
    }

    public static int getLength(String text) {
        return getASCLength(text);
    }

    /** The longest head of the text within max ASCII units. */
    public static String subASCString(String text, int max) {
        if (text == null) {
            return "";
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            len += text.charAt(i) > 0x7F ? 2 : 1;
            if (len > max) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    /** The head of the text of at most max characters, with "..." when cut. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max) + "...";
    }

    public static float measureText(Paint paint, String text) {
        return text == null ? 0 : paint.measureText(text);
    }

    /** The text's width at the given text size (in pixels). */
    public static float measureText(Paint paint, String text, int textSize) {
        if (text == null) {
            return 0;
        }
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p.measureText(text);
    }

    public static String ellipsize(TextPaint paint, int width, String text, int textSize) {
        return ellipsize(paint, width, text, (float) textSize);
    }

    /** The text cut with an ellipsis to fit the width, measured at the given text size. */
    public static String ellipsize(TextPaint paint, int width, String text, float textSize) {
        if (text == null) {
            return "";
        }
        TextPaint p = new TextPaint(paint);
        p.setTextSize(textSize);
        return TextUtils.ellipsize(text, p, width, TextUtils.TruncateAt.END).toString();
    }

    public static boolean hasEnoughSpace(long bytes) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() >= bytes;
    }
}
