/*
 * Starts a SyvaviaAudioPlayer with no voice input and records the syllable and average energy from
 * the listener's first call. It waits up to ten seconds for that call and expects syllable 0 and
 * average energy -1.
 */
package app.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyvaviaAudioPlayerTest {

    @Test
    public void beforeAnyVoicePacketTheListenerGetsSyllableZeroAndAverageEnergyMinusOne() throws Exception {
        int[] got = new int[2];
        CountDownLatch called = new CountDownLatch(1);
        SyvaviaAudioPlayer player = new SyvaviaAudioPlayer();
        player.start((timeIndex, syllable, energy, averageEnergy, maxEnergy) -> {
            // The count check keeps later calls from overwriting the first call's values.
            if (called.getCount() > 0) {
                got[0] = syllable;
                got[1] = averageEnergy;
                called.countDown();
            }
        });
        try {
            assertTrue("the listener was not called", called.await(10, TimeUnit.SECONDS));
        } finally {
            // Stopping in `finally` ends the player's work even when the wait fails.
            player.stop();
        }
        assertArrayEquals(new int[] {0, -1}, got);
    }
}
