/*
 * Checks DateUtils in three ways: day tests taken against the current clock, splits of a second
 * count into zero-padded fields, and duration strings with and without the hour field.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void daysAndDurationsAreToldAndSplit() {
        long now = System.currentTimeMillis();
        assertTrue(DateUtils.isToday(now));
        assertTrue(DateUtils.isYesterday(now - 24L * 3600 * 1000));
        assertFalse(DateUtils.isToday(now - 2L * 24 * 3600 * 1000));
        // 3665 seconds is 1 hour (3600) plus 1 minute (60) plus 5 seconds, and each field is
        // padded to two digits.
        assertArrayEquals(new String[]{"01", "01", "05"}, DateUtils.toHourMinSec(3665));
        // A negative count comes back as zeros rather than as negative fields.
        assertArrayEquals(new String[]{"00", "00"}, DateUtils.toMinSec(-5));
        assertEquals("00:02:05", DateUtils.formatDuration(125, false));
        // 125 seconds is 2 minutes 5 seconds, and passing true leaves out the hour field.
        assertEquals("02:05", DateUtils.formatDuration(125, true));
        // Read as milliseconds, 150_000 is 2.5 minutes, and the expected 2 shows that the fraction
        // is cut off.
        assertEquals(2, DateUtils.elapsedMinutes(150_000));
    }
}
