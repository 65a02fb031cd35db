/*
 * Runs a looper thread that takes recorded and accompaniment frames as Messages, combines them
 * through MixerJNI, encodes each frame for the network with SyvaviaEncoderJNI and writes converted
 * PCM to a temp file. configure must be called before start, because run reads frameSize and
 * bitrate and configure opens the output streams. Frames arrive through the Handler built in run,
 * so senders need run to have reached that point. When a ScoreDrawView is set and scoring is
 * enabled, frames are also fed to it and encoding can move into its onScore callback. After stop
 * ends the loop, run releases the native handles and destroys the encoder.
 */
package app.voice;

import JNI.pack.AudioJNI;
import JNI.pack.SyvaviaEncoderJNI;
import JNI.pack.MixerJNI;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavovo.hsing.model.ItemScoreInfo;
import com.quavovo.hsing.score.ScoreDrawView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import settings.RecordSettings;
import app.util.ApiConfig;
import app.util.Logger;

public class AudioManageThread extends Thread {
    private FileOutputStream pcmOutput;
    private FileOutputStream mixOutput;
    private FileOutputStream recordOutput;

    /**
     * Assigned only inside run, so getHandler and stop see null until the thread has started and
     * built its Handler.
     */
    private Handler handler = null;
    /**정지 요청 여부**/
    private boolean stopped = false;


    /**인코더 핸들**/
    private long encoderHandle;
    private int frameSize;

    /**
     * Both are updated on the looper thread for every data message; firstFrameTime holds the
     * wall-clock millisecond time of the first frame and stays -1 until one arrives.
     */
    public long frameCount = 0;
    public long firstFrameTime = -1;

    /**
     * Holds the highest score seen while scoring runs, and drops back to -1 on any frame processed
     * with scoring off or no score view.
     */
    public int maxScore = -1;

    /**
     * Static, so it is shared by every instance; configure resets it to 0 and each frame adds
     * 3840, making it the running byte count that both frame timestamps are derived from.
     */
    public static long totalBytes = 0;

    private ScoreDrawView scoreView;
    private boolean scoringEnabled=false;
    private float gain=1;
    private ScoreListener scoreListener;

    private ItemScoreInfo scoreInfo;

    /**
     * With wait false, this posts message 1 so the looper quits. With wait true, it posts message 1
     * after any pending frames, waits at most 2000 ms for the thread, then quits the looper. In
     * both cases pcmOutput is closed afterwards.
     */
    public void stop(boolean wait) {
        if (!wait) {
            stopped = true;
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(1);
            try {
                join(2000);
            } catch (InterruptedException e) {
            }
            handler.getLooper().quit();
        }

        try {
            if (pcmOutput != null) {
                pcmOutput.flush();
                pcmOutput.close();
            }
        } catch (IOException e) {

        }
        onRelease();
    }

    /**
     * Each close has its own try so that a failure on recordOutput does not keep mixOutput open.
     */
    private void onRelease() {
        try {
            if (recordOutput != null) recordOutput.close();
        } catch (IOException e) {
        }
        try {
            if (mixOutput != null) mixOutput.close();
        } catch (IOException e) {
        }
    }

    public interface RecordOptions {

    }

    public Handler getHandler() {
        return handler;
    }

    public ItemScoreInfo getScoreInfo(){
        return scoreInfo;
    }

    public AudioManageThread() {

    }

    private long startOffset;
    private long delayOffset;
    public void configure(int mixerMode, RecordOptions options, int bitrate, long offset,long delayOffset) {
        totalBytes = 0;
        startOffset=offset;
        this.delayOffset=delayOffset;
        // Only values above 10240 replace the field default of 96 * 1024; for example, 8000 leaves
        // the bitrate at 98304.
        if (bitrate > 10240)
            this.bitrate = bitrate;


        /**프레임 크기 3840 byte**/
        frameSize = 3840;
        this.mixerMode = mixerMode;
        MixerJNI.b(48000, 2);
        MixerJNI.k(this.mixerMode);


        // A FileNotFoundException on an earlier stream skips the later ones and leaves them null;
        // the handler checks pcmOutput for null before writing to it.
        try {
            pcmOutput = new FileOutputStream(ApiConfig.tempPcmPath);

            recordOutput = new FileOutputStream(new File(ApiConfig.cacheDir,"chorus_my_record.pcm"));
            mixOutput = new FileOutputStream(new File(ApiConfig.cacheDir,"chorus_mix.pcm"));
        } catch (FileNotFoundException e) {
        }
        scoreInfo=new ItemScoreInfo();
    }

    private int bitrate = 96 * 1024;
    private int mixerMode = 0;
    private int lastSecond=0;
    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        setName("KAudioManageTh");

        stopped = false;
        // Must come before the Handler is created below, because the no-argument Handler
        // constructor binds to the looper of the calling thread.
        Looper.prepare();

        Logger.log("opus_enc", "create");

        //录음 데이터와 버퍼를 재생하는 버퍼 사이즈는 모두 3840 byte
        encoderHandle = SyvaviaEncoderJNI.create(48000, 2, bitrate, //98*1024  이게 기본 : sample_rate 48000 channel 2, enc
                false);

        //44100Hz 변환 처리
        final long accompanyHandle = AudioJNI.j(44100, 2);
        //임시저장버퍼3840byte
        final byte[] accompanyBuffer = new byte[frameSize];
        //网络전송용 데이터
        final byte[] networkBuffer = new byte[frameSize];

        if(scoreView!=null) {
            scoreView.setOnScoreListener(new ScoreDrawView.ScoreListener() {
                @Override
                public void onScore(int time, int line, int note, int noteCount, int score) {
                    // A time of 0 is ignored completely, so it neither updates scoreInfo nor
                    // encodes a frame.
                    if (time == 0)
                        return;

                    time -= startOffset;
                    time -= delayOffset;

                    scoreInfo.sc_sum = score;
                    scoreInfo.sc_sum_lv = scoreView.getGrade(score);
                    // The listener fires only on an even second that is later than the last one
                    // reported; for example, times 2500, 3200 and 4100 give seconds 2, 3 and 4, so
                    // updates go out at 2 and 4 and the odd second 3 is skipped.
                    if(time/1000 %2==0&&time/1000 >lastSecond){
                        lastSecond=time/1000;
                        if(scoreListener!=null){
                            scoreListener.onScoreUpdate(scoreInfo);
                        }
                    }

                    // In this class this is the only place besides the handler that encodes a
                    // frame, and here the score fields travel with it.
                    SyvaviaEncoderJNI.encodeToNetwork(encoderHandle,
                            networkBuffer, time,
                            line,
                            note,
                            noteCount,
                            score);
                }
            });
        }

        handler = new Handler() {
            private byte[] pcmBuffer = new byte[frameSize];
            private boolean playing = true;

            @Override
            public void handleMessage(Message msg) {
                // The stopped flag also ends the loop, so a data message already queued after
                // stop(false) is not processed.
                if (msg.what == 1 || stopped) {
                    getLooper().quit();
                } else {
                    if (firstFrameTime == -1)
                        firstFrameTime = System.currentTimeMillis();
                    frameCount++;

                    byte[] buf_my = msg.getData().getByteArray("RecordData");
                    byte[] acpl = msg.getData().getByteArray("AccompanyData");
                    // With no accompaniment, a zeroed array twice the length of the recorded frame
                    // is used in its place.
                    if (acpl == null) {
                        acpl = new byte[buf_my.length * 2];
                    }
                    // networkBuffer is one array reused for every frame; the encoding and
                    // file-writing steps below read it after this call.
                    MixerJNI.c(acpl, buf_my, networkBuffer);


                    if (RecordSettings.dumpPcm) {
                        try {
                            recordOutput.write(buf_my);
                            mixOutput.write(acpl);
                        } catch (IOException e) {

                        }
                    }

                    /**网络전송인코딩部分**/
                    int time60 = (int) (totalBytes * 10.0f / 1764.0f);
                    // time60 is taken before the increment and the scoring timestamp after it; for
                    // the first frame time60 is 0, while totalBytes becomes 3840 and the score
                    // position is startOffset + delayOffset + 21.
                    totalBytes += networkBuffer.length;
                    boolean encodeWithoutScore = true;
                    if (scoreView != null&&scoringEnabled) {
                        // When onAudioData returns true this frame is not encoded here, which
                        // leaves the onScore callback as the only encoding path for it.
                        encodeWithoutScore = !scoreView.onAudioData(buf_my, startOffset+delayOffset+totalBytes * 10 / 1764,true);

                        maxScore = Math.max(scoreView.getScore(), maxScore);
                    } else {
                        maxScore = -1;
                    }
                    if (encodeWithoutScore) {
                        SyvaviaEncoderJNI.encodeToNetwork(encoderHandle, networkBuffer,
                                time60, -2, -1, 0, 0);
                    }

                    /**파일저장부분**/
                    try {
                        // Only a positive size returned by AudioJNI.n is written, and only that
                        // many bytes of accompanyBuffer.
                        int msize = AudioJNI.n(accompanyHandle, networkBuffer, accompanyBuffer);
                        if (msize > 0 && pcmOutput != null) {
                            pcmOutput.write(accompanyBuffer, 0, msize);
                        }
                    } catch (IOException e) {

                    }
                }
            }
        };
        // Blocks until the looper quits after message 1 or the stopped flag; the native cleanup
        // below runs on this thread after that.
        Looper.loop();
        AudioJNI.r(accompanyHandle);
        MixerJNI.d();

        Logger.log("opus_enc", "destroy");
        SyvaviaEncoderJNI.destroy(encoderHandle, false);

    }

    public void setGain(float gain){
        this.gain=gain;
        MixerJNI.g(gain);
    }

    public void setScoreListener(ScoreListener scoreListener){
        this.scoreListener=scoreListener;
    }

    public void setScoringEnabled(boolean scoringEnabled) {
        this.scoringEnabled = scoringEnabled;
    }

    public void setMixerMode(int mixerMode) {
        // Returning early when the mode is unchanged avoids a repeated native call.
        if (this.mixerMode == mixerMode) return;
        this.mixerMode = mixerMode;
        MixerJNI.k(this.mixerMode);
    }

    public void setScoreView(ScoreDrawView scoreView) {
        this.scoreView = scoreView;
    }

    public interface ScoreListener{
        public void onScoreUpdate(ItemScoreInfo scoreInfo);
    }

}
