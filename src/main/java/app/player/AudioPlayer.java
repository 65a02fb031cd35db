/*
 * Plays a pre-decoded 44.1 kHz 16-bit stereo PCM accompaniment on its own thread. It pairs each
 * played frame with captured recording bytes and posts the pairs to a RecordSink handler.
 * prepare() must run before start(), because it sets the 3528-byte frame, the buffers, the lock
 * and the native effect handle. run() seeks the accompaniment and the optional original file to
 * the start point and starts a feeder thread that copies file data into buffers. It then loops:
 * apply any queued seek, pick the original, guide or accompaniment for the frame, apply gain and
 * native processing, write the frame and hand on recording/accompaniment pairs. Each guide path
 * gets its own GuideLoader thread and buffer, and release() stops every loop through the shared
 * playing flag before freeing files, threads and the native handle.
 */
package app.player;

import JNI.pack.AudioJNI;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavovo.hsing.model.GuideSong;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.ApiConfig;
import app.util.Analytics;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.AudioEffectProcessor;

import dl.AudioDataQueue;
import u6.AudioBuffer;
import app.audio.RecordSink;

/**
 * Runs as its own thread with run() as the render loop; implementing PlayerListener lets the
 * sink's onSkipFinish release a pending seek.
 */
public class AudioPlayer extends Thread implements RecordSink.PlayerListener {
    /**
     * Bytes per millisecond of the PCM streams: 44100 frames × 2 channels × 2 bytes / 1000 =
     * 176.4, so 1000 ms maps to 176400 bytes.
     */
    private static final double KHZ_44100_4_WAY      = 176.4d;
    private static final float  VOLUME_DEFAULT       = 1.0f;

    /**
     * Static, so every instance shares it; set true just before the render loop starts and false
     * when the loop leaves normally.
     */
    public static boolean running = false;
    private final String tag = "XPlayer";

    /**
     * Output buffer size in bytes; prepare() raises it to at least four frames (14112), and resync
     * counts it as accompaniment already in flight.
     */
    private int minBufferSize = 0;
    /**
     * Single stop flag read by the render loop, the feeder and every GuideLoader; release() clears
     * it to end all of them.
     */
    protected boolean playing = false;
    private boolean quickSing;
    /**
     * Bytes per render step, set to 3528 by prepare(); at 176.4 bytes per ms that is 20 ms of
     * audio, which is why the delay loops sleep 20 ms per frame.
     */
    private int frameSize = 0;
    ChorusCallback listener = null;
    private boolean supported = false;
    private long lengthMs;
    /**
     * Pre-roll length in bytes (251 frames, 885528); playback after a late start or a seek
     * restarts this many bytes before the target.
     */
    private long cacheLen;
    private long limitSecs;
    private long guideLimit;
    private long startMs;
    private boolean guideOnly;
    private boolean noGuide;
    private long startPos;
    private boolean endOfInput;

    private boolean hasAccompany;
    private String currentGuide;
    private boolean guideActive;

    /**
     * Shared by the feeder, the GuideLoaders and seek handling, so file reads, buffer writes and
     * repositioning do not interleave.
     */
    private Object lock;

    private AudioDataQueue session;
    private AccompanyMixer.ChorusSession config;

    private AudioEffectProcessor track;
    /**
     * Handle from AudioJNI.b; zero means none, and the render loop then outputs an all-zero frame.
     * Both run() and release() guard it with synchronized(this).
     */
    private long nativeHandle;

    private AudioBuffer mainBuffer = null;
    private AudioBuffer secondBuffer = null;
    private AudioBuffer recordBuffer = null;
    /**
     * Accompaniment frames already played but not yet paired with recording; the render loop fills
     * it and the pairing and seek steps drain it.
     */
    private AudioBuffer accompanyBuffer = new AudioBuffer(819200);

    /**
     * mainFile reads ApiConfig.ACCOMPANY_PCM and secondFile ApiConfig.ORIGINAL_PCM, the latter
     * only when hasAccompany; release() closes both.
     */
    private RandomAccessFile mainFile;
    private RandomAccessFile secondFile;

    /**
     * byteOffset can go negative, because the late-start setup and seeks subtract the pre-roll
     * length from it.
     */
    private long byteOffset = 0;
    /**
     * readPos counts only bytes played past the pre-roll; seeks compare it with the target to tell
     * forward moves from the rest.
     */
    private long readPos = 0;
    private final int sampleRate = 44100;
    private RecordSink sink = null;

    private boolean paused = false;
    private boolean skipFinished = false;
    /**
     * Seek target in bytes relative to startPos, clamped to the decoded data once input has ended.
     */
    private long skipTarget;
    private long skipStartMs;

    /**
     * Guide files already positioned by selectGuide, so selecting the same path later does not
     * seek it again.
     */
    private Map<String, RandomAccessFile> openFiles = new HashMap<>();

    /**
     * Concurrent maps because GuideLoader threads and the render loop read them while release()
     * removes entries.
     */
    private Map<String, RandomAccessFile>   guideFiles   = new ConcurrentHashMap<>();
    private Map<String, AudioBuffer>        guideBuffers = new ConcurrentHashMap<>();
    private Map<String, Thread>             guideThreads = new HashMap<>();
    /**
     * guideEnded is written by each GuideLoader and guideFinished by setGuideFinished; readers
     * treat a missing entry as false.
     */
    private Map<String, Boolean>            guideEnded   = new HashMap<>();
    private Map<String, Boolean>            guideFinished= new HashMap<>();

    private final int retries = 5;
    private boolean stopping    = false;
    private boolean endOfGuide  = false;
    /**
     * Count of pairs passed to sendRecordData; the sink receives the new count after each one.
     */
    private long frameCount     = 0;

    private float volume = VOLUME_DEFAULT;

    private Thread feedThread;
    /**
     * renderedBytes: accompaniment bytes counted from the file origin minus offsetBase; the feeder
     * compares it with the quick-sing cap.
     */
    private long renderedBytes;
    /**
     * delayBytes: pre-roll bytes still to play before progress is reported and recording is
     * paired.
     */
    private long delayBytes;
    /**
     * pendingBytes: after a seek near the start, lead-in bytes the render loop waits out in 20 ms
     * steps before it reads audio.
     */
    private long pendingBytes;
    /**
     * feedPaused: set by the feeder when input is exhausted or the quick-sing cap is reached; the
     * render loop reads it as "no more data coming", and a seek clears it.
     */
    private boolean feedPaused;
    /**
     * playedPos is added to byteOffset in getPositionMs; it advances during the initial delay and
     * the lead-in, capped at totalData.
     */
    private long playedPos;
    /**
     * offsetBase is cacheLen on a late start and 0 otherwise; file seeks subtract it from
     * startPos.
     */
    private long offsetBase;

    /**
     * Makes path the current guide. The first time a registered file is selected, it is moved to
     * the current play position from alignedBytePos. Clearing guideOnly means that flag no longer
     * forces the original track. If seek throws, currentGuide stays unchanged.
     */
    private void selectGuide(String path) {
        try {
            if (guideFiles.containsKey(path)) {
                long pos = alignedBytePos();
                if (!openFiles.containsKey(path)) {
                    openFiles.put(path, guideFiles.get(path));
                    guideFiles.get(path).seek(pos);
                }
            }
            currentGuide = path;
            guideActive  = true;
            guideOnly    = false;
        } catch (IOException ignored) {}
    }

    /**
     * Background reader for one guide path; addGuide starts it once per path, and it runs until
     * playing goes false.
     */
    public class GuideLoader implements Runnable {
        private String path;

        public GuideLoader(String path) { this.path = path; }

        @Override
        public void run() {
            try {
                // One loader per guide path reads five frames whenever its buffer has room. A
                // short read marks the path ended only after setGuideFinished has marked it, and a
                // later full read clears that mark. guideEnded stops the render loop from waiting
                // on this guide.
                int chunkSize    = frameSize * 5;
                // Equal to chunkSize: a read happens only when the buffer's size() exceeds one
                // five-frame chunk.
                int fillThreshold = frameSize * 5;
                byte[] buf       = new byte[chunkSize];

                while (playing) {
                    // A null file skips the read. Reading under lock keeps this from interleaving
                    // with a seek that repositions this guide and flushes its buffer.
                    if (guideFiles.get(path) != null
                            && guideBuffers.get(path).size() > fillThreshold) {

                        int n = 0;
                        synchronized (lock) {
                            n = guideFiles.get(path).read(buf);
                            if (n > 0) {
                                guideBuffers.get(path).write(buf, 0, n);
                            }
                        }

                        if (n < chunkSize) {
                            Boolean fin = guideFinished.get(path);
                            if (fin == null) fin = false;
                            if (fin) {
                                guideEnded.put(path, true);
                            }
                        } else {
                            guideEnded.put(path, false);
                        }
                    }
                    Thread.sleep(10);
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Scales 16-bit little-endian samples in place by factor. With normalize, a first pass finds
     * the largest scaled magnitude. A second pass shrinks every sample only when that magnitude
     * exceeds 32767, so the peak lands at 32767: factor 2 on a peak of 20000 gives 40000, scale ≈
     * 0.819, peak 32767. An odd trailing byte is left alone.
     */
    private void applyGain(byte[] buf, float factor, boolean normalize) {
        int len = buf.length / 2;
        if (normalize) {
            int maxAbs = 0;
            for (int i = 0; i < len; i++) {
                int lo = buf[2 * i] & 0xFF;
                int hi = buf[2 * i + 1] << 8 & 0xFF00;
                int v  = (short) (lo | hi);
                maxAbs = Math.max(maxAbs, Math.abs((int) (v * factor)));
            }
            // When maxAbs is 0 this is Infinity, but it is never applied, because scaling needs
            // maxAbs above 32767.
            float scale = Short.MAX_VALUE / (float) maxAbs;
            for (int i = 0; i < len; i++) {
                int lo = buf[2 * i] & 0xFF;
                int hi = buf[2 * i + 1] << 8 & 0xFF00;
                int v  = (int) ((short) (lo | hi) * factor);
                if (maxAbs > Short.MAX_VALUE) v = (int) (v * scale);
                buf[2 * i]     = (byte) (v & 0xFF);
                buf[2 * i + 1] = (byte) (v >> 8 & 0xFF);
            }
        } else {
            for (int i = 0; i < len; i++) {
                int lo = buf[2 * i] & 0xFF;
                int hi = buf[2 * i + 1] << 8 & 0xFF00;
                int v  = (int) ((short) (lo | hi) * factor);
                buf[2 * i]     = (byte) (v & 0xFF);
                buf[2 * i + 1] = (byte) (v >> 8 & 0xFF);
            }
        }
    }

    /**
     * Converts getPositionMs() to bytes at 176.4 per ms with integer math, then drops an odd byte:
     * 3 ms gives 529200/1000 = 529, returned as 528.
     */
    private long alignedBytePos() {
        long pos = getPositionMs() * sampleRate * 2 * 2 / 1000L;
        if (pos % 2 == 1) pos--;
        return pos;
    }

    /**
     * Only stores the chorus config and the session. prepare() must run before start(), because it
     * sets the frame size, buffers, lock and output track that run() uses.
     */
    public AudioPlayer(AccompanyMixer.ChorusSession config, AudioDataQueue session) {
        this.config     = config;
        this.session    = session;
    }

    public boolean isSupported() {
        return this.supported;
    }

    /**
     * The render loop stops mixing the guide, but it still reads the guide's buffer each frame, so
     * the guide stays in step.
     */
    public void deactivateGuide() {
        guideActive = false;
        alignedBytePos();
    }

    /**
     * The render loop then writes half-frame silence on each pass and the initial delay stops
     * counting down; the feeder and loaders keep filling.
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * Registers guide sid's decoded PCM file, creating a 200-frame buffer, an open file and a
     * loader thread, each at most once per path. If the file is missing, the constructor throws,
     * which leaves the buffer registered with no file or loader and skips selection. With play
     * set, the guide becomes current.
     */
    public void addGuide(GuideSong guide, boolean play) {
        try {
            String filePath = ApiConfig.PCM_DIR + "guide_" + guide.getSid() + ".pcm";
            if (!guideBuffers.containsKey(filePath)) {
                AudioBuffer buf = new AudioBuffer(frameSize * 200);
                guideBuffers.put(filePath, buf);
            }
            if (!guideFiles.containsKey(filePath)) {
                RandomAccessFile raf = new RandomAccessFile(filePath, "r");
                guideFiles.put(filePath, raf);
            }
            if (!guideThreads.containsKey(filePath)) {
                Thread t = new Thread(new GuideLoader(filePath));
                guideThreads.put(filePath, t);
                t.start();
            }
            if (play) {
                selectGuide(filePath);
            }
        } catch (FileNotFoundException ignored) {}
    }

    public void resumePlay() {
        this.paused = false;
    }

    /**
     * Posts message 0 to the sink's handler, if it has one, carrying the recording and the
     * accompaniment it was played with; frameCount advances even when no handler exists.
     */
    void sendRecordData(byte[] recordData, byte[] accompanyData) {
        Message msg  = new Message();
        Bundle  data = msg.getData();
        data.putByteArray("RecordData",    recordData);
        data.putByteArray("AccompanyData", accompanyData);
        msg.what = 0;

        if (sink != null && sink.getHandler() != null) {
            sink.getHandler().sendMessage(msg);
        }

        frameCount++;
        if (sink != null) {
            sink.setFrameCount(frameCount);
        }
    }

    /**
     * Message 3, used for forward seeks: carries the read position, the distance to skip and all
     * unpaired accompaniment, after pointing the sink at the accompaniment file.
     */
    void sendSkipAccom(long curPos, long skipLen, byte[] accomData) {
        Message msg  = new Message();
        Bundle  data = msg.getData();
        data.putLong("CurPos",  curPos);
        data.putLong("SkipLen", skipLen);
        data.putByteArray("Accom", accomData);
        msg.what = 3;

        if (sink != null && sink.getHandler() != null) {
            sink.setSourceFile(mainFile);
            sink.getHandler().sendMessage(msg);
        }
    }

    /**
     * Message 2, used when the target is not ahead of readPos: carries only the new target, after
     * pointing the sink at the accompaniment file.
     */
    void sendSkipPos(long pos) {
        Message msg  = new Message();
        Bundle  data = msg.getData();
        data.putLong("SkipPos", pos);
        msg.what = 2;

        if (sink != null && sink.getHandler() != null) {
            sink.setSourceFile(mainFile);
            sink.getHandler().sendMessage(msg);
        }
    }

    /**
     * When set, a short read of the accompaniment file pauses the feeder, and seek waits clamp the
     * target to the file's current length instead of waiting for more data.
     */
    public void setEndOfInput(boolean v) {
        endOfInput = v;
    }

    /**
     * Marks guide sid as fully decoded; a GuideLoader treats a short read as the end only after
     * this flag is true.
     */
    public void setGuideFinished(Integer sid, boolean finished) {
        Logger.info("GUIDE_SONG", "解码结束 XPlayer 开始赋值结束字段：" + sid);
        String path = ApiConfig.PCM_DIR + "guide_" + sid + ".pcm";
        guideFinished.put(path, finished);
    }

    /**
     * Gain passed to applyGain for every frame; normalization pulls a peak above 32767 back to
     * 32767.
     */
    public void setVolume(float gain) {
        volume = gain;
    }

    public void setStopping(boolean v) {
        stopping = v;
    }

    /**
     * Counterpart of endOfInput for the original-track file: once set, a short read there also
     * pauses the feeder.
     */
    public void setEndOfGuide(boolean v) {
        endOfGuide = v;
    }

    /**
     * guideOnly makes each frame use the original track, when one exists, regardless of
     * guideLimit; turning it on also stops the guide.
     */
    public void setGuideOnly(boolean v) {
        guideOnly = v;
        if (v) guideActive = false;
    }

    public void setNativeVolume(float gain) {
        AudioJNI.w(gain, nativeHandle);
    }

    /**
     * Converts a millisecond limit to bytes, so 10000 ms gives 1764000; frames with byteOffset
     * from 0 up to this value use the original track.
     */
    public void setGuideLimit(long limitMs) {
        guideLimit = limitMs * 44100 * 2 * 2 / 1000L;
    }

    /**
     * Targets are byte positions on the same scale as startPos; the render loop drains the queue
     * and applies only the newest one.
     */
    public LinkedBlockingQueue<Long> seekQueue = new LinkedBlockingQueue<>();
    public void queueSkip(long pos) {
        seekQueue.offer(pos);
    }

    /**
     * Reuses a guide whose buffer and file both exist; otherwise it loads the guide and selects
     * it.
     */
    public void selectGuideSong(GuideSong guide) {
        String path = ApiConfig.PCM_DIR + "guide_" + guide.getSid() + ".pcm";
        if (guideBuffers.containsKey(path) && guideFiles.containsKey(path)) {
            selectGuide(path);
        } else {
            addGuide(guide, true);
        }
    }

    @Override
    public void onSkipFinish() {
        skipFinished = true;
    }

    // ─── Feeder: reads the decoded PCM files into the play buffers ───────

    public Runnable feeder = new Runnable() {
        @Override
        public void run() {
            try {
                int chunk       = frameSize * 5;
                byte[] readBuf  = new byte[chunk];
                // Quick-sing cap in bytes, limitSecs × 176.4; a value of zero or less disables it.
                long quickEnd   = (long) (limitSecs * KHZ_44100_4_WAY);
                // Starts at the position the run thread seeks to, so the cap is measured from the
                // file origin.
                renderedBytes   = (long) (startMs * KHZ_44100_4_WAY) - offsetBase;

                while (playing) {
                    if (feedPaused) {
                        Thread.sleep(20);
                    } else {
                        // ── Accompaniment ──
                        if (mainBuffer.size() > chunk) {
                            int n = 0;
                            synchronized (lock) {
                                n = mainFile.read(readBuf);
                                if (n > 0) {
                                    // Trims the last read so exactly quickEnd bytes are buffered:
                                    // with renderedBytes 1000 and a cap of 1500, a 17640-byte read
                                    // keeps 500.
                                    if (quickEnd > 0 && renderedBytes + n >= quickEnd) {
                                        n = (int) (quickEnd - renderedBytes);
                                    }
                                    mainBuffer.write(readBuf, 0, n);
                                    renderedBytes += n;
                                }
                            }

                            // continue skips the original-track read on this pass; feeding then
                            // idles until a seek clears feedPaused.
                            if (n < chunk && endOfInput) {
                                feedPaused = true;
                                continue;
                            }
                            if (quickEnd > 0 && quickEnd <= renderedBytes) {
                                Logger.info(tag, "Quick Sing End");
                                feedPaused = true;
                                continue;
                            }
                        }

                        // ── Original track ──
                        if (secondFile != null && secondBuffer.size() > chunk) {
                            int n = 0;
                            synchronized (lock) {
                                n = secondFile.read(readBuf);
                                if (n > 0) {
                                    secondBuffer.write(readBuf, 0, n);
                                }
                            }
                            // Pausing here stops the accompaniment feed as well, since both share
                            // feedPaused.
                            if (n < chunk && endOfGuide) {
                                feedPaused = true;
                                continue;
                            }
                        }
                        Thread.sleep(10);
                    }
                }
            } catch (Exception ignored) {}
        }
    };

    @Override
    public void run() {
        // -20 is the most favourable Linux nice value, which keeps the render thread ahead of
        // other work.
        android.os.Process.setThreadPriority(-20);
        startPos = (long) (startMs * KHZ_44100_4_WAY);
        // Rounds down to a multiple of 4 so the start falls on a whole stereo sample pair; 1000 ms
        // gives 176400, which is unchanged.
        startPos = (startPos / 4) * 4;

        try {
            mainFile = new RandomAccessFile(ApiConfig.ACCOMPANY_PCM, "r");
            if (hasAccompany) secondFile = new RandomAccessFile(ApiConfig.ORIGINAL_PCM, "r");

            // Late start: reads begin one pre-roll (cacheLen) before startPos. byteOffset becomes
            // -cacheLen, so getPositionMs starts at 0, and delayBytes keeps progress silent during
            // that pre-roll.
            if (startMs >= 5000 && startPos >= cacheLen) {
                offsetBase    = cacheLen;
                byteOffset    = byteOffset - cacheLen;
                delayBytes    = cacheLen;
                playedPos     = cacheLen;
            }

            // Wait until the decoded files reach the start position
            while (playing) {
                // Polls every 10 ms until the file is longer than the seek point, and exits at
                // once if playing is cleared.
                if (mainFile.length() > startPos - offsetBase) break;
                Thread.sleep(10);
            }
            mainFile.seek(startPos - offsetBase);
            if (secondFile != null) {
                while (playing) {
                    if (secondFile.length() > startPos - offsetBase) break;
                    Thread.sleep(10);
                }
                secondFile.seek(startPos - offsetBase);
            }
        } catch (Exception e) { playing = false; }

        feedThread = new Thread(feeder);
        feedThread.start();

        running = true;

        long startTime    = 0L;
        long writtenBytes = 0L;
        try {
            track.start();
            byte[] mainBlock      = new byte[frameSize];
            byte[] origBlock      = new byte[frameSize];
            byte[] guideBlock     = new byte[frameSize];
            byte[] accompanyBlock = new byte[frameSize];
            byte[] processed      = new byte[frameSize];
            // Half a frame, the size of one recording block; it is used for paused output and as
            // the recording paired with accompaniment sent during resync.
            byte[] silence        = new byte[frameSize / 2];

            // Initial delay before playback starts
            long remainMs  = lengthMs;
            // 3000 ms gives 529200 bytes; an odd total drops one byte.
            long totalData = (44100L * remainMs * 2L * 2L) / 1000L;
            if (totalData % 2 != 0) totalData--;

            while (playing && remainMs > 0) {
                Thread.sleep(20);
                if (!paused) {
                    playedPos = Math.min(playedPos + frameSize, totalData);
                    remainMs -= 20;
                }
            }

            // A value above 0 means recording and accompaniment must be realigned before pairs are
            // sent; it starts at 1, and a seek sets it to 2 or 3.
            int resyncMode = 1;
            // Negative count of bytes still to drop from the recording before pairing resumes;
            // record bytes count double, so 10584 record bytes are dropped.
            int recordOffset = -21168;
            boolean firstFrame = true;

            while (playing) {
                // Apply the latest queued seek
                if (!seekQueue.isEmpty()) {
                    long target = -1L;
                    while (!seekQueue.isEmpty()) {
                        target = seekQueue.poll();
                    }
                    if (target != -1L) {
                        Log.d(tag, " skip pos , accom len : " + byteOffset);
                        // skipTarget is relative to startPos, the same scale as readPos.
                        skipTarget = target - startPos;
                        skipFinished = false;
                        skipStartMs = System.currentTimeMillis();
                    }

                    // Holding lock keeps the feeder and loaders from reading until every file has
                    // been repositioned and every buffer flushed.
                    synchronized (lock) {
                        // Waits for the decoded file to reach the target; once input has ended,
                        // the target is clamped to the last whole sample pair, so a 1000-byte file
                        // gives (998/4)*4 = 996.
                        while (playing && mainFile.length() <= skipTarget) {
                            Thread.sleep(10);
                            if (endOfInput && mainFile.length() <= skipTarget) {
                                skipTarget = (mainFile.length() - 2L) / 4L * 4L;
                            }
                        }
                        if (secondFile != null) {
                            while (playing && secondFile.length() <= skipTarget) {
                                Thread.sleep(10);
                                if (endOfInput && secondFile.length() <= skipTarget) {
                                    skipTarget = (secondFile.length() - 2L) / 4L * 4L;
                                }
                            }
                        }
                        if (currentGuide != null) {
                            while (playing && guideFiles.get(currentGuide).length() <= skipTarget) {
                                Thread.sleep(10);
                                if (endOfInput && guideFiles.get(currentGuide).length() <= skipTarget) {
                                    skipTarget = (guideFiles.get(currentGuide).length() - 2L) / 4L * 4L;
                                }
                            }
                        }
                        // Every other loaded guide must also reach the target, and each may clamp
                        // it further.
                        if (!TextUtils.isEmpty(currentGuide)) {
                            for (String path : guideFiles.keySet()) {
                                if (!path.equals(currentGuide)) {
                                    while (playing && guideFiles.get(path).length() <= skipTarget) {
                                        Thread.sleep(10);
                                        if (endOfInput && guideFiles.get(path).length() <= skipTarget) {
                                            skipTarget = (guideFiles.get(path).length() - 2L) / 4L * 4L;
                                        }
                                    }
                                }
                            }
                        }
                        if (!playing) {
                            continue;
                        }

                        int mode;
                        // Forward seek: the sink gets the unpaired accompaniment plus the gap.
                        // Otherwise the unpaired accompaniment is discarded and only the target is
                        // sent.
                        if (readPos < skipTarget) {
                            long skipLen = skipTarget - readPos;
                            byte[] accom = new byte[accompanyBuffer.available()];
                            accompanyBuffer.read(accom);
                            sendSkipAccom(readPos, skipLen, accom);
                            mode = 2;
                        } else {
                            int left = accompanyBuffer.available();
                            if (left > 0) {
                                accompanyBuffer.skip(left);
                            }
                            sendSkipPos(skipTarget);
                            mode = 3;
                        }
                        // Blocks until the sink calls onSkipFinish.
                        while (!skipFinished) {
                            Log.d(tag, "mIsSkipFinish: " + skipFinished);
                            Thread.sleep(10);
                        }
                        delayBytes = cacheLen;
                        readPos = byteOffset = skipTarget;
                        Logger.debug(tag, "..........skip use time : "
                                + (System.currentTimeMillis() - skipStartMs));

                        // Drops pre-seek data from every track's buffer, so the next frames come
                        // from the new file positions.
                        mainBuffer.skip(mainBuffer.available());
                        if (hasAccompany) {
                            secondBuffer.skip(secondBuffer.available());
                        }
                        if (currentGuide != null) {
                            guideBuffers.get(currentGuide).skip(guideBuffers.get(currentGuide).available());
                        }
                        if (!TextUtils.isEmpty(currentGuide)) {
                            for (String path : guideBuffers.keySet()) {
                                if (!path.equals(currentGuide)) {
                                    guideBuffers.get(path).skip(guideBuffers.get(path).available());
                                }
                            }
                        }

                        // Playback restarts one pre-roll before the target. Near the start there
                        // is less than cacheLen of audio before the target, so pendingBytes of
                        // timed waiting makes up the rest. For example, filePos 352800 gives
                        // delayBytes 352800, pendingBytes 532728 (151 frames, about 3 s) and
                        // reading from byte 0.
                        long back = cacheLen;
                        long filePos = startPos + skipTarget;
                        if (filePos < cacheLen) {
                            delayBytes   = filePos / frameSize * frameSize;
                            pendingBytes = cacheLen - delayBytes;
                            playedPos    = totalData - pendingBytes;
                            back = filePos;
                        }
                        // byteOffset falls below skipTarget by the pre-roll, so it returns to
                        // skipTarget once the pre-roll has played.
                        byteOffset -= back;
                        mainFile.seek(filePos - back);
                        // Computed as in the feeder, plus the distance from the start seek point,
                        // so the quick-sing cap stays measured from the same origin.
                        renderedBytes = (long) (startMs * KHZ_44100_4_WAY) - offsetBase;
                        renderedBytes = renderedBytes + (mainFile.getFilePointer() - (startPos - offsetBase));
                        // Restarts the feeder in case it had paused at end of input or at the cap.
                        feedPaused = false;
                        if (secondFile != null) {
                            secondFile.seek(startPos + skipTarget - back);
                        }
                        if (currentGuide != null) {
                            guideFiles.get(currentGuide).seek(startPos + skipTarget - back);
                        }
                        if (!TextUtils.isEmpty(currentGuide)) {
                            for (String path : guideFiles.keySet()) {
                                if (!path.equals(currentGuide)) {
                                    guideFiles.get(path).seek(startPos + skipTarget - back);
                                }
                            }
                        }
                        // Clamped because pre-roll can put byteOffset below 0.
                        track.setPosition(Math.max(byteOffset, 0L));
                        resyncMode = mode;
                        recordOffset = -21168;
                        continue;
                    }
                }

                // Seeks are still handled while paused; writing silence keeps the output fed.
                if (paused) {
                    track.writeSilence(silence, frameSize / 2);
                    continue;
                }
                // Lead-in left by a near-start seek: the position advances one frame per 20 ms
                // with no audio read.
                if (pendingBytes > 0L) {
                    Thread.sleep(20);
                    playedPos = Math.min(playedPos + frameSize, totalData);
                    pendingBytes -= frameSize;
                    continue;
                }

                // An empty buffer while the feeder is active is a stall. Once feedPaused is set it
                // is the end: the remaining accompaniment is paired with recording and the loop
                // exits.
                if (!mainBuffer.read(mainBlock)) {
                    if (!feedPaused) {
                        Logger.debug(tag, " dec data buf has not enough data .....");
                        Thread.sleep(40);
                        continue;
                    }
                    Logger.debug(tag, "dec buf read finish,but get buf failed, left="
                            + accompanyBuffer.available());
                    // Hand out the remaining accompaniment with the recording
                    while (accompanyBuffer.available() >= frameSize) {
                        byte[] record = new byte[frameSize / 2];
                        byte[] accom  = new byte[frameSize];
                        // Each remaining accompaniment frame waits for half a frame of recording;
                        // if playback stops meanwhile, a zeroed recording block is sent.
                        while (playing && recordBuffer.available() < frameSize / 2) {
                            Thread.sleep(20);
                        }
                        if (playing) {
                            recordBuffer.read(record);
                        }
                        accompanyBuffer.read(accom);
                        sendRecordData(record, accom);
                    }
                    break;
                }

                // Keeps the unmodified accompaniment for pairing with the recording, since
                // mainBlock is replaced and gain-adjusted below.
                System.arraycopy(mainBlock, 0, accompanyBlock, 0, frameSize);
                // The original track is used when it exists and either guideOnly is on or
                // byteOffset lies within [0, guideLimit].
                boolean useOriginal = hasAccompany
                        && (guideOnly || (byteOffset >= 0L && byteOffset <= guideLimit));

                // The original frame is read even when it will not be used, so its buffer stays
                // aligned with the accompaniment; if the feeder has paused and nothing is left,
                // this frame falls back.
                while (hasAccompany) {
                    if (secondBuffer.read(origBlock)) {
                        break;
                    }
                    if (feedPaused) {
                        Logger.debug(tag, "dec orig buf read finish,but get buf failed");
                        useOriginal = false;
                        break;
                    }
                    Logger.debug(tag, " dec orig data buf has not enough data .....");
                    Thread.sleep(10);
                }

                boolean useGuide = guideActive;
                // Keep the inactive guide buffers moving along
                if (!TextUtils.isEmpty(currentGuide)) {
                    for (String path : guideBuffers.keySet()) {
                        if (!path.equals(currentGuide)) {
                            guideBuffers.get(path).read(guideBlock);
                        }
                    }
                }
                // The current guide's buffer is read every frame, but the loop waits for data only
                // while the guide is active, and it gives up once the loader has marked the guide
                // ended.
                while (!TextUtils.isEmpty(currentGuide)
                        && !guideBuffers.get(currentGuide).read(guideBlock) && useGuide) {
                    Boolean ended = guideEnded.get(currentGuide);
                    if (ended == null) {
                        ended = Boolean.FALSE;
                    }
                    if (ended) {
                        Logger.debug(tag, "dec guide buf read finish,but get buf failed");
                        useGuide = false;
                        break;
                    }
                    Logger.debug(tag, " dec guide data buf has not enough data .....");
                    Thread.sleep(10);
                }

                // Priority is original, then guide, then accompaniment; each choice is
                // gain-adjusted with normalization.
                if (useOriginal) {
                    System.arraycopy(origBlock, 0, mainBlock, 0, frameSize);
                    applyGain(mainBlock, volume, true);
                } else if (useGuide) {
                    System.arraycopy(guideBlock, 0, mainBlock, 0, frameSize);
                    applyGain(mainBlock, volume, true);
                } else {
                    applyGain(mainBlock, volume, true);
                }

                // Uses the same monitor as release(), so the native handle cannot be freed during
                // processing; with no handle, the frame written is all zeros.
                synchronized (this) {
                    long handle = nativeHandle;
                    if (handle != 0L) {
                        AudioJNI.p(mainBlock, frameSize, processed, handle);
                    } else {
                        processed = new byte[frameSize];
                    }
                }
                // The first write only records startTime; later writes add to writtenBytes, which
                // the error report uses for its rate.
                int written = track.write(processed, frameSize);
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis();
                } else {
                    writtenBytes += frameSize;
                }
                // This branch exits the loop if release() has already cleared track.
                if (quickSing) {
                    if (track == null) {
                        break;
                    }
                    byteOffset += track.getWrittenBytes();
                } else {
                    byteOffset += written;
                }

                // During pre-roll, unless noGuide is set, the audio plays but is not added to
                // readPos, not reported and not paired with recording.
                if (delayBytes > 0L && !noGuide) {
                    delayBytes -= frameSize;
                    continue;
                }
                readPos += written;
                // The listener hears onPlayerPrepared once, on the first frame past the pre-roll.
                if (firstFrame) {
                    listener.onPlayerPrepared();
                    firstFrame = false;
                }
                listener.onPlayProgress(getPositionMs());
                // While stopping, audio and progress continue, but no recording pairs are
                // produced.
                if (stopping) {
                    continue;
                }

                // Pair the recording with the accompaniment that was played
                accompanyBuffer.write(accompanyBlock);
                // After a start or a seek, at least 16 frames of accompaniment (56448 bytes) are
                // gathered before realignment.
                if (resyncMode > 0 && accompanyBuffer.available() < frameSize * 16) {
                    continue;
                }
                if (resyncMode > 0) {
                    // Leaves at most one frame of recording, so realignment starts from fresh
                    // input.
                    int keep = Math.max(0, recordBuffer.available() - frameSize);
                    recordBuffer.skip(keep);
                } else if (recordOffset != 0) {
                    int drop = Math.min(-recordOffset / 2, recordBuffer.available());
                    if (drop > 0) {
                        recordBuffer.skip(drop);
                        recordOffset += drop * 2;
                    }
                    continue;
                }

                while (recordBuffer.available() >= frameSize / 2) {
                    if (resyncMode > 0) {
                        // Accompaniment expected to be in flight: twice the kRecordBufSize
                        // setting, plus the output buffer, plus the buffered recording at double
                        // rate; quick sing counts only the recording.
                        int need = ((Integer) config.getExtra("kRecordBufSize")).intValue() * 2
                                + minBufferSize + recordBuffer.available() * 2;
                        if (quickSing) {
                            need = recordBuffer.available() * 2;
                        }
                        // Surplus accompaniment goes out in whole frames paired with silence. The
                        // leftover is halved to record scale, made even and prepended to the
                        // recording as zeros. For quick sing with 56448 buffered and 3000 of
                        // recording: need 6000, dif 50448, 14 frames sent, pad 528.
                        int dif = accompanyBuffer.available() - need;
                        if (dif > 0) {
                            int count = dif / frameSize;
                            Logger.info(tag, "dif=" + dif
                                    + ", mAccompanyBuf.getLen() = " + accompanyBuffer.available()
                                    + " ,count = " + count);
                            int padLen = dif % frameSize / 2;
                            if (padLen % 2 != 0) {
                                padLen--;
                            }
                            if (padLen > 0) {
                                recordBuffer.prepend(new byte[padLen]);
                            }
                            for (int n = 0; n < count; n++) {
                                byte[] accom = new byte[frameSize];
                                if (accompanyBuffer.read(accom)) {
                                    sendRecordData(silence, accom);
                                }
                            }
                        }
                        // Realignment runs once; the drop stage and then ordinary pairing follow
                        // on later frames.
                        resyncMode = 0;
                        break;
                    }
                    if (accompanyBuffer.available() < frameSize) {
                        Logger.debug(tag, "mAccompanyBuf.getLen() < mCallbackLen");
                        break;
                    }
                    // Each pair is half a frame of recording with one full frame of accompaniment.
                    byte[] record = new byte[frameSize / 2];
                    byte[] accom  = new byte[frameSize];
                    recordBuffer.read(record);
                    accompanyBuffer.read(accom);
                    sendRecordData(record, accom);
                }
            }
            running = false;
        } catch (Exception e) {
            // Only a failure with this message is reported; Player is sample pairs written per ms
            // since the first write, about 44.1 when output keeps pace with 44100 Hz.
            if (e.getMessage() != null && e.getMessage().equals("pushData failt")) {
                Analytics.onEvent("player_push_data", "" + getPositionMs() / 1000L);
                if (System.currentTimeMillis() - startTime != 0L) {
                    Analytics.reportError("player_push_data",
                            "RecordSize=" + AccompanyMixer.recordSize + " Record:" + AccompanyMixer.recordBytes
                            + " Player=" + writtenBytes / 4.0F / (System.currentTimeMillis() - startTime)
                            + " PlayTime=" + getPositionMs() + "ms");
                }
            }
        }
        // playing is false here when release() ended playback or the PCM files could not be opened.
        listener.onPlayerEnd(playing, null);
    }

    /**
     * Stops the render, feeder and guide threads through playing, then closes files and waits up
     * to 2 s each for the feeder and this thread. If this thread is still alive it is interrupted,
     * and only then are the native handle and the output track freed.
     */
    public void release() {
        playing     = false;
        paused      = false;


        if (track != null) {
            track.stop();
        }

        try {
            if (mainFile != null) {
                mainFile.close();
                mainFile = null;
            }
            if (secondFile != null) {
                secondFile.close();
                secondFile = null;
            }
            if (feedThread != null) {
                feedThread.join(2000L);
                feedThread = null;
            }
            // Removing entries while iterating is allowed because guideFiles is a
            // ConcurrentHashMap.
            for (String gp : guideFiles.keySet()) {
                guideFiles.get(gp).close();
                // Removing the entry makes that GuideLoader stop reading.
                guideFiles.remove(gp);
            }
            // Replacing the value of an existing key is not a structural change, so this HashMap
            // iteration stays valid; these are the guide files closed above, and closing a closed
            // file again has no effect.
            for (String fp : openFiles.keySet()) {
                openFiles.get(fp).close();
                openFiles.put(fp, null);
            }
        } catch (Exception ignored) {}

        long t0 = System.currentTimeMillis();
        try {
            join(2000L);
        } catch (InterruptedException ignored) {}

        Logger.warn(tag, "XPlayer free  " + (System.currentTimeMillis() - t0));
        if (isAlive()) {
            interrupt();
            Logger.info(tag, "call free, but thread is alive ");
        }

        // Shares the monitor with the render loop's native call, so the handle is never freed
        // during processing.
        synchronized (this) {
            if (nativeHandle != 0L) {
                AudioJNI.d(nativeHandle);
                nativeHandle = 0L;
            }
        }

        if (track != null) {
            track.release();
            track = null;
        }
    }

    /**
     * Position = (byteOffset + playedPos) / 176.4, so 176400 bytes reads as 1000 ms.
     */
    public long getPositionMs() {
        return (long) ((byteOffset + playedPos) / 176.4F);
    }

    /**
     * Sets up everything run() needs and returns the output buffer size. It registers this player
     * with the sink so onSkipFinish can end seek waits. It creates the lock the feeder, loaders
     * and seeks share, and sets playing true, so no loop runs until this has been called.
     */
    public int prepare(AudioBuffer recordBuf, RecordSink sink, ChorusCallback callback,
                       boolean hasAcc, long startTimeMs, long limitSec,
                       boolean fastMode, long songLenMs, boolean noGuide) {
        quickSing = fastMode;
        lengthMs  = songLenMs;
        supported = DeviceUtils.isSupported();
        lock      = new Object();
        hasAccompany = hasAcc;
        skipTarget   = 0L;

        this.sink = sink;
        sink.setPlayerListener(this);

        minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        listener     = callback;
        recordBuffer = recordBuf;

        frameSize  = 3528;
        // 882000/3528 = 250, so cacheLen is 251 frames, or 885528 bytes; each play buffer holds
        // 200 frames (705600 bytes).
        cacheLen   = (882000 / 3528 + 1) * 3528;
        mainBuffer   = new AudioBuffer(frameSize * 200);
        secondBuffer = new AudioBuffer(frameSize * 200);

        minBufferSize = Math.max(minBufferSize, frameSize * 4);

        track = new AudioEffectProcessor(quickSing, sampleRate, 2, minBufferSize);
        nativeHandle = AudioJNI.b(sampleRate, 2);

        playing    = true;
        feedPaused = false;
        startMs    = startTimeMs;

        limitSecs = limitSec;
        this.noGuide = noGuide;
        return minBufferSize;
    }
}
