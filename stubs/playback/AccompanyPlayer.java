/*
 * Stands in for the native accompaniment decoder and player (playback.AccompanyPlayer), which
 * can't be had here. The media file is taken as 16-bit stereo PCM at 44100 Hz: it is copied to
 * ApiConfig.pcmPath, the file that the chorus thread reads, at the pace it would play, and the
 * position is reported to the listener as it goes, and its end (onInterrupted(0)) when the media
 * runs out. It plays nothing; release() stops the copy.
 */
package playback;

import app.util.ApiConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import u6.AudioBuffer;

public class AccompanyPlayer {

    /** The playback rate in the player's units; 12000 is normal speed. */
    private static final int NORMAL_RATE = 12000;

    private volatile boolean running;
    private Thread thread;

    public void open(String media, String guide, AudioBuffer buffer, boolean decode, PlaybackListener listener, boolean play) {
        if (media == null || !new File(media).isFile()) {
            return;
        }
        running = true;
        thread = new Thread(() -> {
            File out = new File(ApiConfig.pcmPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileInputStream in = new FileInputStream(media);
                 FileOutputStream pcm = new FileOutputStream(out)) {
                byte[] frame = new byte[3840];
                long total = 0;
                int n;
                while (running && (n = in.read(frame)) > 0) {
                    pcm.write(frame, 0, n);
                    total += n;
                    if (listener != null) {
                        listener.onPlaybackPosition((int) (total * 1000 / (44100 * 4)));
                    }
                    // As fast as it plays: a frame's time.
                    Thread.sleep(n * 1000L / (44100 * 4));
                }
                // The media ran out (not released): the player reports its end.
                if (running && listener != null) {
                    listener.onInterrupted(0);
                }
            } catch (IOException | InterruptedException e) {
                if (listener != null) {
                    listener.onInterrupted(-1);
                }
            }
        }, "AccompanyPlayer");
        thread.start();
    }

    public int getRate() {
        return NORMAL_RATE;
    }

    public void release() {
        running = false;
        Thread t = thread;
        if (t != null) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
            }
        }
        thread = null;
    }
}
