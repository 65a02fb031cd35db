/*
 * Checks `ChorusMixThread.scaleSamples` on hand-built 16-bit little-endian PCM. If a gain would
 * push a sample past the 16-bit range, the gain is lowered so the loudest sample lands exactly on
 * 32767. A gain that fits is applied unchanged.
 */
package app.voice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChorusMixThreadTest {

    private static byte[] pcm(int... samples) {
        byte[] out = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            // Low byte first, then high byte, as in little-endian PCM.
            out[i * 2] = (byte) (samples[i] & 0xff);
            out[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xff);
        }
        return out;
    }

    private static int sample(byte[] pcm, int i) {
        // The high byte keeps its sign when shifted, and the cast to short restores negative
        // samples.
        return (short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8));
    }

    @Test
    public void aSafeGainThatOverflowsScalesEverySampleSoThePeakFits() {
        ChorusMixThread thread = new ChorusMixThread(null, compute -> 1f);
        byte[] data = pcm(20000, -10000);
        // 20000 * 2 = 40000 overflows, so the factor becomes 32767 / 20000. Applied to -10000,
        // that gives -16383.5, which is stored as -16383.
        thread.scaleSamples(data, 2f, true);
        assertEquals(32767, sample(data, 0));
        assertEquals(-16383, sample(data, 1));
    }

    @Test
    public void aGainWithinRangeIsAppliedAsIs() {
        ChorusMixThread thread = new ChorusMixThread(null, compute -> 1f);
        byte[] data = pcm(1000, -3000);
        thread.scaleSamples(data, 0.5f, true);
        // 1000 * 0.5 = 500 and -3000 * 0.5 = -1500, so no sample exceeds the range and no extra
        // scaling happens.
        assertEquals(500, sample(data, 0));
        assertEquals(-1500, sample(data, 1));
    }
}
