/*
 * Plays back a chorus take. A reader thread copies PCM from the file at ApiConfig.pcmPath into
 * pcmSource, starting near startMs. run() takes 3840-byte frames from pcmSource, scales them by
 * volume and gain, and passes them through the native handle and the AudioEffectProcessor. It then
 * posts them to the AudioManageThread handler together with accompaniment from accompanySource.
 * prepare() must be called before start(), because it sets the rates, frame size, native handle,
 * effect processor and running flag that run() relies on; release() stops both threads and frees
 * that state. Without a headset only the accompaniment is forwarded; with a headset the processed
 * record frames are queued in mixBuffer and aligned against the accompaniment using a stored
 * latency offset.
 */
package app.voice;

import JNI.pack.AudioJNI;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.service.HSingService;

import dl.AudioDataQueue;

import app.event.BoolPairCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import app.util.Analytics;
import app.util.ApiConfig;
import app.util.AudioEffectProcessor;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.PreferenceStore;

import u6.AudioBuffer;
import u6.AudioEnvironment;

import app.player.AccompanyMixer.ChorusSession;
import app.player.ChorusCallback;

public class ChorusMixThread extends Thread implements BoolPairCallback {

    /**
     * When true, partner-mode frames that went through the effect processor are also written to
     * the chorus_accompany.pcm file opened in prepare.
     */
    public static boolean recordingEnabled;
    /**
     * Set when run() enters its playback section and cleared when that section ends, whether
     * normally or by an exception.
     */
    public static boolean playing;
    /**
     * Lead-in in ms that run() waits out before reading frames; every 20 ms of it advances
     * writtenBytes, so the reported position moves during the wait.
     */
    private long startDelay;
    /**
     * Bytes credited to the position during the startDelay lead-in, measured at 48000 Hz stereo
     * 16-bit and capped at the full lead-in length; getPositionMs adds them to positionBytes.
     */
    private long writtenBytes;
    /**
     * Set in prepare as (882000 / 3840 = 229, plus 1) = 230 frames, which is 883200 bytes; this is
     * how far before the seek point run() starts reading.
     */
    private long maxOffset;
    /**
     * Bytes of early frames that still go through processing but report no progress and send
     * nothing.
     */
    private long skipRemaining;
    private long totalBytes;
    private final String tag = "KMP3Player";
    private long loopCount;
    protected int bufferSize;
    protected boolean running;
    /**
     * Only used to look up the kRecordBufSize extra during the first headset pairing.
     */
    private ChorusSession config;
    /**
     * Its getGain(false) is multiplied with volume for every frame.
     */
    private AudioDataQueue gainProvider;
    private int frameSize;
    private long frameCount;
    private long startTimeMillis;
    private long mixTimeMillis;
    /**
     * Counts effect-processor output bytes once positionDelay reaches 0; it starts negative by
     * seekOffset when reading begins before the seek point.
     */
    private long positionBytes;
    private AudioBuffer pcmSource;
    /**
     * Holds processed record frames while headset mode lines them up with the accompaniment; the
     * first pairing waits until it holds 16 frames.
     */
    private AudioBuffer mixBuffer;
    private RandomAccessFile pcmFile;
    private AudioBuffer accompanySource;
    /**
     * Set through setEof; it lets the reader stop on a short read instead of waiting for the file
     * to grow.
     */
    private boolean eofReached;
    private long startMs;
    private long endMs;

    private int sampleRate;

    ChorusCallback callback;

    private float volume;
    private long seekOffset;
    private boolean finished;
    private boolean paused;
    private boolean partnerMode;
    private AudioEffectProcessor effectProcessor;
    /**
     * run and release touch this only inside synchronized(this), so release cannot zero it in the
     * middle of a frame's AudioJNI.p call.
     */
    private long nativeHandle;
    private Thread playThread;
    private AudioManageThread session;
    private boolean headsetConnected;
    private FileOutputStream accompanyOut;
    private FileOutputStream partnerOut;
    /**
     * Only sizes the startDelay lead-in: 20 ms at this rate in stereo 16-bit is 48000*4*0.02 =
     * 3840 bytes, exactly one frameSize.
     */
    private final int outputRate = 48000;

    public ChorusMixThread(ChorusSession config, AudioDataQueue gainProvider) {
        mixBuffer = new AudioBuffer(204800 * 4);
        positionBytes = 0;
        sampleRate = 0;
        session = null;
        volume = 1.0f;
        paused = false;
        headsetConnected = false;
        eofReached = false;
        pcmSource = null;
        accompanySource = null;
        partnerMode = false;
        frameCount = 0;
        startTimeMillis = -1;
        bufferSize = 0;
        running = false;
        frameSize = 0;
        AudioEnvironment.init();
        callback = null;
        this.config = config;
        this.gainProvider = gainProvider;
    }

    /**
     * Only the first flag is used. It becomes headsetConnected, which run() checks on each frame
     * to choose between forwarding the accompaniment alone and pairing it with the record.
     */
    @Override
    public void onBoolPair(boolean audioDevicePlugged, boolean audioDeviceMute) {
        Logger.d("onHeadset", "onHeadsetAndMicChangeEvent : " + audioDevicePlugged);
        if (headsetConnected != audioDevicePlugged) {
            headsetConnected = audioDevicePlugged;
        }
    }

    /**
     * Called once after the main loop with the time spent in native processing and in effect
     * processing. It logs only when the per-frame average here or in the session is 25 ms or more.
     * Any exception, such as from a zero frame count, is swallowed.
     */
    void logCost(long cost1, long cost2) {
        try {
            if (session != null) {
                long sumKMP3 = System.currentTimeMillis() - startTimeMillis;
                long startKMP3 = System.currentTimeMillis() - session.firstFrameTime;
                long kmp3Avr = sumKMP3 / frameCount;
                long sessionAvr = startKMP3 / session.frameCount;

                if (kmp3Avr >= 25 || sessionAvr >= 25) {
                    Analytics.logEvent("460debug", "CostTime: " + cost1 + " " + cost2 + " " + kmp3Avr + " " + sessionAvr + " " + frameCount + " " + session.frameCount + " " + sumKMP3 + " " + startKMP3 + " " + loopCount + " " + mixTimeMillis);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Treats pcm as little-endian 16-bit samples and multiplies each one by gain in place. With
     * safe set, it first finds the peak after gain; only if that peak exceeds 32767 are all
     * samples rescaled so the peak lands on 32767. Example: gain 2 on 20000 gives 40000, scale
     * 32767/40000 ≈ 0.819, result 32767.
     */
    void scaleSamples(byte[] pcm, float gain, boolean safe) {
        float scale = 1.f;
        int max = 0;

        if (safe) {
            for (int i = 0; i < pcm.length / 2; i++) {
                // The high byte is shifted into bits 8 to 15, and the (short) cast restores its
                // sign.
                int e = (pcm[i * 2] & 0xff) | (((pcm[i * 2 + 1] << 8) & 0xff00));
                max = Math.max(max, Math.abs((int) ((short) e * gain)));
            }
            scale = (float) Short.MAX_VALUE / (float) max;
        }

        for (int i = 0; i < pcm.length / 2; i++) {
            int e = (pcm[i * 2] & 0xff) | (((pcm[i * 2 + 1] << 8) & 0xff00));
            int value = (int) ((short) e * gain);
            if (safe && max > Short.MAX_VALUE) {
                value = (int) (value * scale);
            }
            pcm[i * 2] = (byte) (value & 0xff);
            pcm[i * 2 + 1] = (byte) ((value >> 8) & 0xff);
        }
    }

    /**
     * Clears running so both the reader and the main loop stop, and stops the effect processor. It
     * then waits up to 2 s for run() before closing the files and freeing native state; the
     * session handler receives message 1 and the session reference is dropped.
     */
    public void release() {
        HSingService instance = HSingApplication.getInstance().getService();
        if (instance != null) {
            instance.removeHeadsetCallback(this);
        }
        running = false;
        paused = false;
        long timestamp = System.currentTimeMillis();
        // Read into a local so the null check and the call see the same object.
        AudioEffectProcessor localProcessor = effectProcessor;
        if (localProcessor != null) {
            localProcessor.stop();
        }
        try {
            this.join(2000);
        } catch (InterruptedException e) {
        }
        Logger.w(tag, "KMP3Player free  " + (System.currentTimeMillis() - timestamp));

        // If run() is still sleeping after the join, the interrupt makes that sleep throw, and
        // run() leaves through its catch path.
        if(isAlive()){
            interrupt();
            Logger.i(tag, "call free, but thread is alive ");
        }
        try {
            if (pcmFile != null) {
                pcmFile.close();
                pcmFile = null;
            }
        } catch (Exception e) {
        }
        try {
            if (accompanyOut != null) {
                accompanyOut.close();
            }
        } catch (Exception e) {
        }
        try {
            if (partnerOut != null) {
                partnerOut.close();
            }
        } catch (Exception e) {
        }
        session.getHandler().sendEmptyMessage(1);

        session = null;

        // Takes the same lock as run()'s frame step, so the handle cannot be zeroed while
        // AudioJNI.p is using it.
        synchronized (this) {
            if (nativeHandle != 0) {
                AudioJNI.d(nativeHandle);
                nativeHandle = 0;
            }
        }

        localProcessor = effectProcessor;
        if (localProcessor != null) {
            localProcessor.release();
            effectProcessor = null;
        }
    }

    /**
     * Bytes become ms at 4 bytes per stereo 16-bit sample pair. At 44100 Hz that is 176.4 bytes
     * per ms, so 176400 bytes give 1000 ms; writtenBytes is converted at the same rate.
     */
    public long getPositionMs() {
        return (long) ((positionBytes + writtenBytes) / (sampleRate * 4.0f / 1000.0f));
    }

    /**
     * Registers for headset events, opens the two side PCM files beside ApiConfig.tempPcmPath,
     * stores the sources and callback, and fixes 44100 Hz with 3840-byte frames. It also creates
     * the native handle and effect processor and sets running. It returns the buffer size, which
     * is at least 14112. If the side files cannot be opened, the error is only printed.
     */
    public int prepare(AudioBuffer source, AudioBuffer accompaniment, AudioManageThread session, ChorusCallback callback, boolean partnerMode, long startMs, long endMs, long startDelay) {
        this.partnerMode = partnerMode;
        this.startDelay = startDelay;
        headsetConnected = DeviceUtils.isHeadsetConnected();
        HSingService sv = HSingApplication.getInstance().getService();
        if (sv != null) {
            sv.addHeadsetCallback(this);
        }

        File pcm = new File(ApiConfig.tempPcmPath);

        try {
            File shortPcm = new File(pcm.getParentFile(), "chorus_partner_record.pcm");
            partnerOut = new FileOutputStream(shortPcm);
            File accoPcm = new File(pcm.getParentFile(), "chorus_accompany.pcm");
            accompanyOut = new FileOutputStream(accoPcm);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        this.session = session;
        // The minimum AudioTrack buffer for 44100 Hz, raised below to at least 14112 bytes. It
        // becomes the effect processor's buffer size and is used in the first headset alignment.
        this.bufferSize = AudioTrack.getMinBufferSize(44100, 12, 2);
        this.callback = callback;
        this.pcmSource = source;
        this.accompanySource = accompaniment;
        sampleRate = 44100;
        frameSize = 3840;
        maxOffset = (882000 / frameSize + 1) * frameSize; // about 5 seconds of audio, rounded up to whole frames
        bufferSize = Math.max(bufferSize, 14112);
        // run() uses this handle on every frame and setEffectGain uses it too; release hands it to
        // AudioJNI.d and zeroes it.
        nativeHandle = AudioJNI.b(44100, 2);
        effectProcessor = new AudioEffectProcessor(this.partnerMode, sampleRate, 2, this.bufferSize);
        this.running = true;
        this.finished = false;
        this.startMs = startMs;
        this.endMs = endMs;
        return bufferSize;
    }

    public boolean isHeadsetConnected() {
        return headsetConnected;
    }

    /**
     * Posts one what=0 message with the first argument under RecordData and the second under
     * AccompanyData; it is dropped if the session or its handler is gone. startTimeMillis and
     * frameCount feed the averages in logCost.
     */
    void sendToHandler(byte[] record, byte[] accompany) {
        if (startTimeMillis == -1) {
            startTimeMillis = System.currentTimeMillis();
        }
        frameCount++;
        Message msg = new Message();
        Bundle bl = msg.getData();
        bl.putByteArray("RecordData", record);
        bl.putByteArray("AccompanyData", accompany);
        msg.what = 0;
        if (session != null && session.getHandler() != null) {
            session.getHandler().sendMessage(msg);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setEof(boolean finished) {
        eofReached = finished;
    }

    /**
     * The reader moves five frames, 19200 bytes, per file read.
     */
    private final int readRounds = 5;

    /**
     * Started by run() after the seek. numberOfShortsRead holds the absolute byte position in the
     * file, so it can be compared with maxMs, the byte offset of endMs; for example, endMs 30000
     * gives 5292000. The reader sets finished and exits on a short read after setEof(true), or
     * when endMs > 0 and that offset has been passed.
     */
    public Runnable readerTask = new Runnable() {
        @Override
        public void run() {
            try {
                int bufferSize = frameSize * readRounds;
                byte[] audioData = new byte[bufferSize];
                long maxMs = (long) (sampleRate * 4L / 1000.0 * endMs);
                long numberOfShortsRead = (long) (sampleRate * 4L / 1000.0 * startMs) - seekOffset;
                while (running) {
                    // Reads only while pcmSource.size() exceeds one chunk; otherwise it polls
                    // every 20 ms while run() drains the queue.
                    if (pcmSource.size() > bufferSize) {
                        int readed = pcmFile.read(audioData);
                        if (readed > 0) {
                            pcmSource.write(audioData, 0, readed);
                            numberOfShortsRead += readed;
                        }
                        if (readed < bufferSize && eofReached) {
                            finished = true;
                            break;
                        }

                        if (maxMs > 0 && maxMs < numberOfShortsRead) {
                            Logger.i(tag, "Quick Sing End");
                            finished = true;
                            break;
                        }
                    } else {
                        Thread.sleep(20);
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Seeks the file, starts the reader and waits out startDelay. It then processes one 3840-byte
     * frame per pass until release or the end of input, and finishes by calling onPlayerEnd.
     */
    public void run() {
        Process.setThreadPriority(-20); // 提高线程优先级，使其在Android系统层中表现良好
        // The byte offset of startMs, rounded down to a multiple of 4 so the seek lands on a whole
        // stereo sample pair; 10000 ms gives 1764000.
        long seekbytes = (long) (sampleRate * 4L / 1000.0 * startMs) / 4 * 4;
        // For starts at 5 s or later, reading begins 883200 bytes early. positionBytes starts that
        // far negative, and skipRemaining makes the first 230 frames pass through processing
        // without progress or output.
        if (startMs >= 5000 && (seekbytes >= maxOffset)) {
            seekOffset = maxOffset;
            positionBytes -= seekOffset;
            skipRemaining = seekOffset;
            writtenBytes = 0;
        }

        try {
            pcmFile = new RandomAccessFile(ApiConfig.pcmPath, "r");
            // Polls every 10 ms until the file holds data past the seek point. Any failure here
            // clears running, so the main loop is skipped.
            while (running && pcmFile.length() <= seekbytes - seekOffset) {
                Thread.sleep(10);
            }
            pcmFile.seek((seekbytes - seekOffset));
        } catch (Exception e) {
            running = false;
        }

        playThread = new Thread(readerTask);
        playThread.start();
        playing = true;
        PreferenceStore p = PreferenceStore.getInstance();
        // The latency offset in ms: the stored value truncated to a multiple of 20, minus 120.
        // Partner mode uses a fixed -150 instead.
        int offset = p.getInt("record_audio_offset", 0) / 20 * 20 - 120;
        if (partnerMode) {
            offset = -150;
        }
        // Converted to bytes, then the shifts round it down to a multiple of 16: -150 ms gives
        // -26460, then -26464. A negative value drops accompaniment before pairing; a positive
        // value first sends record frames with silent accompaniment.
        int voiceOffset = (sampleRate * 4 * offset / 1000);
        voiceOffset = voiceOffset >> 4 << 4;

        try {
            effectProcessor.start();
            if (!partnerMode) {
                effectProcessor.setGain(0.8f);
            }

            byte[] recordPCM;
            // Half a frame of zeros, the accompaniment size that goes with one full record frame.
            byte[] silentPCM = new byte[frameSize / 2];
            byte[] mixOut = new byte[frameSize];
            byte[] cachedRecord = new byte[frameSize];

            // frames processed before the playback position starts advancing
            int positionDelay = 6;
            // The first six sendToHandler calls are dropped; each dropped call only decrements
            // this counter.
            int registFlag = 6;

            long waitDuration = startDelay;
            long sumKMP3 = 0;
            long sumMix = 0;

            int firstAccompanyPos = 1;

            // The lead-in in bytes at 48000 Hz stereo 16-bit: 1000 ms gives 192000, which is
            // reached after 50 steps of 3840.
            long maxBytes = (long) waitDuration * outputRate / 1000 * 2 * 2;
            if (maxBytes % 2 != 0) {
                maxBytes--;
            }
            // The countdown stops while paused, so the lead-in lasts startDelay of unpaused time.
            while (running && waitDuration > 0) {
                Thread.sleep(20);
                if (!paused) {
                    writtenBytes += frameSize;
                    writtenBytes = Math.min(writtenBytes, maxBytes);
                    waitDuration -= 20;
                }
            }

            while (running) {
                if (paused) {
                    Thread.sleep(20);
                    continue;
                }
                byte[] pcmInput = new byte[frameSize];
                if (pcmSource.read(pcmInput)) {
                    long leastFrame = System.currentTimeMillis();
                    scaleSamples(pcmInput, volume * gainProvider.getGain(false), true);

                    // If release has already zeroed the handle, a frame of zeros is used instead.
                    synchronized (this) {
                        byte[]buf = null;
                        if (nativeHandle != 0) {
                            buf = new byte[frameSize];
                            AudioJNI.p(pcmInput, pcmInput.length, buf, nativeHandle);
                        } else {
                            buf = new byte[frameSize];
                        }
                        recordPCM = buf;
                        Logger.i("chorusDebug_kmp3", "lose ");
                        // This copy is taken before processChunk is called on recordPCM, and it is
                        // what headset mode queues into mixBuffer.
                        System.arraycopy(recordPCM, 0, cachedRecord, 0, recordPCM.length);
                    }

                    sumKMP3 += System.currentTimeMillis() - leastFrame;

                    leastFrame = System.currentTimeMillis();
                    // In partner mode the position advances by consumeOffset() instead of by
                    // processChunk's return value.
                    if (partnerMode) {
                        effectProcessor.processChunk(recordPCM, recordPCM.length);
                        if (recordingEnabled)
                            accompanyOut.write(recordPCM, 0, recordPCM.length);
                        long consumed = effectProcessor.consumeOffset();
                        if (positionDelay == 0) {
                            positionBytes += consumed;
                        }
                    } else {
                        long d = effectProcessor.processChunk(recordPCM, recordPCM.length);
                        if (positionDelay == 0) {
                            positionBytes += d;
                        }

                    }
                    totalBytes += frameSize;
                    if (positionDelay > 0) {
                        positionDelay--;
                    }
                    sumMix += System.currentTimeMillis() - leastFrame;
                    if (skipRemaining > 0) {
                        skipRemaining -= pcmInput.length;
                        continue;
                    }
                    callback.onPlayProgress(getPositionMs());
                    // Without a headset the record frame is not sent. On the first pass the
                    // accompaniment queue is cut to its newest 3840 bytes; then every available
                    // half frame is sent on its own.
                    if (!headsetConnected) {
                        if (firstAccompanyPos == 1) {
                            accompanySource.skip(Math.max(0, accompanySource.available() - pcmInput.length));
                            firstAccompanyPos = 0;
                        }
                        while (true) {
                            byte[] outMix = new byte[frameSize / 2];
                            if (accompanySource.read(outMix)) {
                                if (registFlag == 0)
                                    sendToHandler(outMix, null);
                                else
                                    registFlag--;
                            } else {
                                break;
                            }
                        }
                        continue;
                    }

                    mixBuffer.write(cachedRecord);

                    // On the first pass nothing is paired until mixBuffer holds 16 frames, 61440
                    // bytes.
                    if (firstAccompanyPos == 1 && mixBuffer.available() < pcmInput.length * 16) {
                        continue;
                    }
                    long flushStart = System.currentTimeMillis();
                    loopCount++;
                    if (firstAccompanyPos == 1) {
                        accompanySource.skip(Math.max(0, accompanySource.available() - pcmInput.length));
                    }
                    // State 2 uses up voiceOffset one step per frame. A negative offset drops up
                    // to -voiceOffset/2 accompaniment bytes, because each accompaniment byte
                    // counts as two record bytes; -26464 drops 13232. A positive offset sends one
                    // record frame with silence and reduces the offset by 3840.
                    if (firstAccompanyPos == 2) {
                        if (voiceOffset < 0) {
                            int skip = Math.min(-voiceOffset / 2, accompanySource.available());
                            accompanySource.skip(skip);
                            voiceOffset += skip * 2;
                            continue;
                        } else if (voiceOffset > 0) {
                            byte[] payload = new byte[pcmInput.length];
                            if (mixBuffer.read(payload)) {
                                if (registFlag == 0)
                                    sendToHandler(silentPCM, payload);
                                else
                                    registFlag--;
                                voiceOffset -= pcmInput.length;
                            }
                            continue;
                        } else {
                            firstAccompanyPos = 0;
                        }
                    }
                    // Pairs each available half frame of accompaniment with a full frame from
                    // mixBuffer; state 1 means this is the first pairing.
                    while (accompanySource.available() >= pcmInput.length / 2) {
                        if (firstAccompanyPos == 1) {
                            int kRecordBufSize = ((int) config.getExtra("kRecordBufSize")) * 2;
                            // The record bytes that should stay queued: the playback buffer, twice
                            // kRecordBufSize and twice the queued accompaniment. Partner mode
                            // keeps only the accompaniment part.
                            int expectedRecordSize = bufferSize + kRecordBufSize + accompanySource.available() * 2;
                            if (partnerMode) {
                                expectedRecordSize = accompanySource.available() * 2;
                            }
                            // The excess is sent as whole frames with silent accompaniment. The
                            // remainder is halved, made even and prepended to the accompaniment as
                            // silence. Example: 10000 excess bytes give two frames (7680 bytes)
                            // and a 2320-byte rest, so 1160 zero bytes are prepended.
                            int startSkipSize = mixBuffer.available() - expectedRecordSize;
                            if (startSkipSize > 0) {
                                int packetCount = startSkipSize / pcmInput.length;
                                int silentSize = startSkipSize % pcmInput.length / 2;
                                if (silentSize % 2 != 0) {
                                    silentSize--;
                                }

                                if (silentSize > 0) {
                                    accompanySource.prepend(new byte[silentSize]);
                                }
                                byte[] tmp = new byte[pcmInput.length];
                                for (int i = 0; i < packetCount; i++) {
                                    if (mixBuffer.read(tmp)) {
                                        if (registFlag == 0)
                                            sendToHandler(silentPCM, tmp);
                                        else
                                            registFlag--;
                                    }
                                }
                            }

                            // A nonzero offset moves to state 2 and stops pairing until the offset
                            // is used up.
                            if (voiceOffset != 0) {
                                firstAccompanyPos = 2;
                                break;
                            } else {
                                firstAccompanyPos = 0;
                            }
                        }
                        if (accompanySource.available() < pcmInput.length / 2) { // check again
                            break;
                        }
                        if (mixBuffer.available() < pcmInput.length) { // check again
                            break;
                        }
                        byte[] accompaniment = new byte[pcmInput.length / 2];
                        byte[] mixed = new byte[pcmInput.length];
                        accompanySource.read(accompaniment);
                        mixBuffer.read(mixed);

                        if (registFlag == 0)
                            sendToHandler(accompaniment, mixed);
                        else
                            registFlag--;

                    }
                    mixTimeMillis += System.currentTimeMillis() - flushStart;

                    continue;

                } else if (finished) {
                    // Input counts as done only when the reader has set finished and pcmSource has
                    // no full frame left; otherwise run() waits 40 ms and retries.
                    Logger.d(tag, "dec buf read finish,but get buf failed");
                    break;
                }
                Logger.d(tag, " dec data buf has not enough data .....");
                Thread.sleep(40);
            }
            logCost(sumKMP3, sumMix);
            playing = false;
        } catch (Exception e) {
            playing = false;
            running = false;
        }
        // running is still true when the loop ended because input ran out, and false when release
        // stopped it or an error ended it.
        if (callback != null) {
            // Includes the session's score info when there is one.
            if (session != null && session.getScoreInfo() != null) {
                Logger.i(tag, "KMP3Player：sc_sum:" + session.getScoreInfo().sc_sum + ",sc_sum_lv:" + session.getScoreInfo().sc_sum_lv);
                callback.onPlayerEnd(running, session.getScoreInfo());
            } else {
                callback.onPlayerEnd(running, null);
            }
        }
    }

    /**
     * Forwards the gain and the handle from prepare to AudioJNI.w; the handle is 0 before prepare
     * and after release.
     */
    public void setEffectGain(float gain) {
        AudioJNI.w(gain, nativeHandle);
    }


}
