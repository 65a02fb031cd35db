/*
 * Checks the shared ClickThrottle's 500 ms window. The first sleep lets any tap accepted by an
 * earlier test expire. After that, an immediate repeat is dropped, and a tap after another 520 ms
 * is accepted.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void aTapWithin500msOfTheLastAcceptedOneIsDropped() throws Exception {
        ClickThrottle throttle = ClickThrottle.INSTANCE;
        Thread.sleep(520);
        assertFalse(throttle.isRapidRepeat());
        assertTrue(throttle.isRapidRepeat());
        Thread.sleep(520);
        assertFalse(throttle.isRapidRepeat());
    }
}
