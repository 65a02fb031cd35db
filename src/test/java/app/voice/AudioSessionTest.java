/*
 * Plays a silent PCM file through an AudioSession and checks that the session works and stops
 * cleanly. The callback and the mixer options each trip a latch or a flag, so the test can see
 * progress reports, the end report and the stop hook from outside. The test checks that the
 * session is busy while playing and reports progress within five seconds. After `stopAudio(true)`
 * it checks that the session is idle at once, that `onStop` has already run, and that the end
 * report arrives.
 */
package app.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.AccompanyMixer;
import app.player.ChorusCallback;
import app.util.ApiConfig;

import com.quavovo.hsing.model.ItemScoreInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioSessionTest {

    @Test
    public void aRoundPlaysTheAccompanimentReportsItsPositionAndStopsOnRequest() throws Exception {
        // The accompaniment is 3840 * 40 = 153600 zero bytes, so it plays silence but lasts long
        // enough to report progress before the stop.
        File media = new File(ApiConfig.cacheDir, "session_test_accompany.pcm");
        try (FileOutputStream out = new FileOutputStream(media)) {
            out.write(new byte[3840 * 40]);
        }
        // Creates an empty file at `ApiConfig.pcmPath`, or empties one left there by an earlier
        // run, before the round starts.
        new FileOutputStream(ApiConfig.pcmPath).close();

        // Each latch counts down on its first event, so `await` returns true as soon as that event
        // has happened once.
        CountDownLatch progress = new CountDownLatch(1);
        CountDownLatch ended = new CountDownLatch(1);
        AtomicBoolean stopped = new AtomicBoolean();
        ChorusCallback callback = new ChorusCallback() {
            @Override
            public void onPlayerPrepared() {
            }

            @Override
            public void onPlayProgress(long ms) {
                progress.countDown();
            }

            @Override
            public boolean onPlayerEnd(boolean finished, ItemScoreInfo info) {
                ended.countDown();
                return true;
            }
        };
        AccompanyMixer.MixerOptions options = new AccompanyMixer.MixerOptions() {
            @Override
            public void onStop() {
                stopped.set(true);
            }
        };

        AudioSession session = new AudioSession();
        // `startAudio` must accept the file; the other arguments are passed as null, false, 64 *
        // 1024 and zeros.
        assertTrue(session.startAudio(media.getAbsolutePath(), callback, null, options, 64 * 1024, false, 0, 0, 0, 0));
        assertFalse(session.isIdle());
        // Progress is awaited before stopping, so the stop interrupts a round that is really
        // playing.
        assertTrue(progress.await(5, TimeUnit.SECONDS));

        // `isIdle` and the `onStop` flag are read right after the call with no wait, so both must
        // be settled by the time `stopAudio` returns. Only the end callback may arrive later,
        // which is why that one is awaited.
        session.stopAudio(true);
        assertTrue(session.isIdle());
        assertTrue(stopped.get());
        assertTrue(ended.await(5, TimeUnit.SECONDS));
    }
}
