package format;

import app.util.StringFormatter;

/** A count as the work page shows it: up to 9999 as is, then in tens of thousands ("1.2w"). */
public final class CountFormatter {

    private CountFormatter() {
    }

    public static String format(long count) {
        return StringFormatter.formatNumber(Math.max(0, count));
    }
}
