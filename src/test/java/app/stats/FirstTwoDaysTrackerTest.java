/*
 * Tests how FirstTwoDaysTracker times room stays, keyed by the event names below; each test starts
 * from reset(). The tracker's first-login day and running totals live in PreferenceStore under the
 * keys the assertions read. Entering stores an enter time, and exiting adds the elapsed time to
 * the room's total and zeroes the enter time. No enter time is stored when the first login is more
 * than two days old or when the total has reached thirty minutes.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;

/** A new user's stays in rooms are added up during the first two days after the first login only. */
@RunWith(RobolectricTestRunner.class)
public class FirstTwoDaysTrackerTest {
    private static final String KROOM = "Stay_in_a_karaoke_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days";
    private static final String LIVE = "Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days";
    private static final long MINUTE = 60 * 1000L;

    @Before
    public void setUp() {
        FirstTwoDaysTracker.reset();
    }

    @Test
    public void aKRoomStayOnTheFirstDayIsAddedToTheTotalOnce() {
        FirstTwoDaysTracker.eventLogger.recordFirstLogin();
        FirstTwoDaysTracker.eventLogger.onRoomEntered(KROOM);
        assertTrue(FirstTwoDaysTracker.getKRoomEnterTime() > 0);
        // The user entered ten minutes ago.
        FirstTwoDaysTracker.setKRoomEnterTime(System.currentTimeMillis() - 10 * MINUTE);

        FirstTwoDaysTracker.eventLogger.onRoomExited(KROOM);
        // The second exit finds the enter time already zeroed and must not add another ten
        // minutes.
        FirstTwoDaysTracker.eventLogger.onRoomExited(KROOM);

        long total = PreferenceStore.getInstance().getLong("key_stay_kroom_timelong", 0L);
        // The total is the ten backdated minutes plus the few milliseconds the test took, so it
        // falls between 10 and 11 minutes.
        assertTrue(String.valueOf(total), total >= 10 * MINUTE && total < 11 * MINUTE);
        assertEquals(0L, FirstTwoDaysTracker.getKRoomEnterTime());
    }

    @Test
    public void noStayIsTimedAfterTheFirstTwoDaysOrOnceThirtyMinutesAreReached() {
        // Three days ago in milliseconds: 3 × 24 × 60 minutes.
        PreferenceStore.getInstance().putLong("key_first_login_day", System.currentTimeMillis() - 3 * 24 * 60 * MINUTE);
        FirstTwoDaysTracker.eventLogger.onRoomEntered(LIVE);
        assertEquals(0L, FirstTwoDaysTracker.getLiveRoomEnterTime());

        FirstTwoDaysTracker.eventLogger.recordFirstLogin();
        // A stored live-room total of exactly 30 minutes also stops the next stay from being
        // timed.
        PreferenceStore.getInstance().putLong("key_stay_lroom_timelong", 30 * MINUTE);
        FirstTwoDaysTracker.eventLogger.onRoomEntered(LIVE);
        assertEquals(0L, FirstTwoDaysTracker.getLiveRoomEnterTime());
    }
}
