/*
 * Drives AudioPlayer end to end against PCM files on disk, with Robolectric's ShadowAudioTrack
 * standing in for the device. A listener on the shadow counts every 16-bit sample written to any
 * AudioTrack, so the test can tell the accompaniment's constant sample from the guide's. The first
 * test opens and starts an AccompanyMixer on the shared record buffer before preparing the player,
 * marks input as ended and the guide as finished, then waits on a latch that onPlayerEnd releases.
 * The second test deletes the accompaniment file and expects the end callback to report unfinished
 * playback.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.GuideSong;
import com.quavovo.hsing.model.ItemScoreInfo;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import app.audio.RecordSink;
import app.util.ApiConfig;
import u6.AudioBuffer;

/**
 * The PCM-file player: it plays the decoded accompaniment to the device (the chosen guide song in
 * its place), reports its progress and end, and hands the recording, paired with what was played,
 * to the record sink.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Byte length of each frame that writePcm writes; the length is even, so every frame holds
     * whole 16-bit samples.
     */
    private static final int FRAME = 3528;

    /**
     * Count of each sample value the device heard. The audio thread writes it and the test reads
     * it, so both sides lock on the map.
     */
    private final Map<Short, Integer> heard = new HashMap<>();
    private final ShadowAudioTrack.OnAudioDataWrittenListener device = (AudioTrack track, byte[] data, android.media.AudioFormat format) -> {
        synchronized (heard) {
            for (int i = 0; i + 1 < data.length; i += 2) {
                // Rebuilds a little-endian signed 16-bit sample from two bytes, with the low byte
                // masked to 0..255 and the high byte shifted up. For example, bytes 0xE8 and 0x03
                // give 1000.
                heard.merge((short) ((data[i] & 0xff) | (data[i + 1] << 8)), 1, Integer::sum);
            }
        }
    };

    @After
    public void stopListening() {
        // Listeners are added through a static method on the shadow, so this one is removed after
        // each test to keep its counts out of other tests.
        ShadowAudioTrack.removeAudioDataListener(device);
    }

    /**
     * Writes the given number of copies of one frame filled with sample in little-endian byte
     * order. It creates the parent folders first and overwrites any existing file.
     */
    private static void writePcm(String path, short sample, int frames) throws Exception {
        new java.io.File(path).getParentFile().mkdirs();
        byte[] frame = new byte[FRAME];
        for (int i = 0; i < FRAME; i += 2) {
            frame[i] = (byte) sample;
            frame[i + 1] = (byte) (sample >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
    }

    @Test
    public void theChosenGuideIsPlayedToTheEndAndTheRecordingReachesTheSink() throws Exception {
        int sid = (int) (Numbers.unique());
        writePcm(ApiConfig.ACCOMPANY_PCM, (short) 1000, 60);
        // The guide file is named guide_<sid>.pcm in PCM_DIR and carries a different constant
        // sample (2000) from the accompaniment (1000).
        writePcm(ApiConfig.PCM_DIR + "guide_" + sid + ".pcm", (short) 2000, 60);
        ShadowAudioTrack.addAudioDataListener(device);

        Map<String, Object> extras = new HashMap<>();
        // A session backed by a plain map, shared by the mixer and the player.
        AccompanyMixer.ChorusSession session = new AccompanyMixer.ChorusSession() {
            @Override
            public Object getExtra(String key) {
                return extras.get(key);
            }

            @Override
            public void putExtra(String key, Object val) {
                extras.put(key, val);
            }
        };
        AudioBuffer record = new AudioBuffer(614400);
        AccompanyMixer mixer = new AccompanyMixer(session);
        // The mixer is opened on the same record buffer the player gets below, and started before
        // the player is prepared.
        mixer.open(record, new AccompanyMixer.MixerOptions() { }, false);
        mixer.start();
        RecordSink sink = new RecordSink();

        AtomicBoolean prepared = new AtomicBoolean();
        AtomicLong position = new AtomicLong();
        AtomicBoolean finished = new AtomicBoolean();
        CountDownLatch ended = new CountDownLatch(1);
        AudioPlayer player = new AudioPlayer(session, null);
        player.prepare(record, sink, new ChorusCallback() {
            @Override
            public void onPlayerPrepared() {
                prepared.set(true);
            }

            @Override
            public void onPlayProgress(long ms) {
                position.set(ms);
            }

            @Override
            public boolean onPlayerEnd(boolean done, ItemScoreInfo info) {
                finished.set(done);
                ended.countDown();
                return true;
            }
        }, false, 0L, 0L, false, 0L, false);
        // Both flags are set before start; the test then expects onPlayerEnd to be called with
        // done set to true.
        player.setEndOfInput(true);
        player.setGuideFinished(sid, true);
        player.addGuide(new GuideSong(sid, 1, "", "", "", 1, 0), true);
        player.start();

        try {
            // Waits up to 30 s for onPlayerEnd. The finally block releases the player and the
            // mixer even when the wait fails.
            assertTrue("the player did not end", ended.await(30, TimeUnit.SECONDS));
        } finally {
            player.release();
            mixer.release();
        }
        assertTrue(prepared.get());
        assertTrue(finished.get());
        // 60 frames of 20 ms: about 1.2 s played.
        assertTrue("position " + position.get(), position.get() >= 1000L);
        synchronized (heard) {
            // More 2000 samples than 1000 samples shows that the guide was played in place of the
            // accompaniment.
            assertTrue(heard.getOrDefault((short) 2000, 0) > heard.getOrDefault((short) 1000, 0));
        }
        // A short pause after the end callback before the sink's recording is read.
        Thread.sleep(200);
        assertTrue(sink.getRecording().length > 0);
    }

    @Test
    public void aMissingAccompanimentFileEndsPlaybackUnfinished() throws Exception {
        new java.io.File(ApiConfig.ACCOMPANY_PCM).delete();
        // Starts as true, so only a call with false can pass the last assertion.
        AtomicBoolean finished = new AtomicBoolean(true);
        CountDownLatch ended = new CountDownLatch(1);
        // No session and no mixer here, so only the player is released.
        AudioPlayer player = new AudioPlayer(null, null);
        player.prepare(new AudioBuffer(614400), new RecordSink(), new ChorusCallback() {
            @Override
            public void onPlayerPrepared() {
            }

            @Override
            public void onPlayProgress(long ms) {
            }

            @Override
            public boolean onPlayerEnd(boolean done, ItemScoreInfo info) {
                finished.set(done);
                ended.countDown();
                return true;
            }
        }, false, 0L, 0L, false, 0L, false);
        player.start();
        try {
            assertTrue("the player did not end", ended.await(5, TimeUnit.SECONDS));
        } finally {
            player.release();
        }
        assertFalse(finished.get());
    }
}
