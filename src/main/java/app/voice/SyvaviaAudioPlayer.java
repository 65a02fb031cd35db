/*
 * Plays a remote voice stream mixed with local audio. start() launches a worker that polls
 * SyvaviaMicJNI.getVoiceData for encoded packets, decodes them with an Opus decoder and writes
 * them to a 44100 Hz stereo 16-bit AudioTrack; stop() clears running and waits for the worker. On
 * each pass the worker also reads a frame from recordBuffer and one from accompanyBuffer, blending
 * them with the voice through mixPcm, or it writes silence. It paces itself to jitterGapMs per
 * pass and reports each packet's energy and syllable values to the VoiceInfoListener.
 */
package app.voice;

import JNI.pack.SyvaviaMicJNI;
import JNI.pack.OpusDecoderJNI;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import settings.SettingsManager;

import app.util.Logger;

import u6.AudioBuffer;

public class SyvaviaAudioPlayer {

    private final String tag = "SyvaviaNetAudioPlayer";

    private VoiceInfoListener listener;

    public interface VoiceInfoListener {
        /**
         * Called on the worker thread with info[1], info[5], info[4], info[3] and info[6], in that
         * order. On passes that reach the call without a packet, it gets the last packet's values.
         */
        void onVoiceInfo(int timeIndex, int syllable, int energy, int averageEnergy, int maxEnergy);
    }

    private Thread playerThread;
    /**
     * The worker checks this on every pass; once it is cleared, the worker stops and releases its
     * track and decoder.
     */
    private boolean running;

    public boolean isPlaying() {
        return running;
    }

    /**
     * The worker reads one frame from each queue per pass, to mix with the remote voice or to play
     * without it.
     */
    private final AudioBuffer recordBuffer = new AudioBuffer(20480 * 20);
    private final AudioBuffer accompanyBuffer = new AudioBuffer(20480 * 20);

    /**
     * 是否静音伴奏
     */
    private boolean accompanyMuted = false;//控制接收到grapsing音频传递到其他音频（）直接是否播放
    private boolean pauseVoice = false; // when set, decoded voice packets are not played
    private AudioTrack audioTrack;

    /**
     * While muted, each pass still reads both queues, which discards their frames, and writes
     * silence instead.
     */
    public void setMuted(boolean accompanyMuted) {
        this.accompanyMuted = accompanyMuted;
    }

    public SyvaviaAudioPlayer() {
    }

    public void start(VoiceInfoListener listener) {
        this.pauseVoice = false;
        this.listener = listener;
        playerThread = new Thread(playRunnable);
        running = true;
        playerThread.start();
    }

    /**
     * Clearing listener stops later onVoiceInfo calls. The join waits up to 2 s for the worker to
     * release the track and decoder.
     */
    public void stop() {
        running = false;
        this.listener = null;
        try {
            playerThread.join(2000);
        } catch (Exception e) {
        }
    }

    /**
     * The pacing period per pass; it stays 21 until updateJitterGap replaces it using the first
     * decoded packet.
     */
    private long jitterGapMs = 21;

    Runnable playRunnable = new Runnable() {

        @Override
        public void run() {
            // The number of silent frames written on a pass that has no packet and nothing
            // buffered to play.
            final int UPSAMPLE = SyvaviaMicJNI.getTimeGap();
            final int RECORD_TARGET_FRAME_SIZE = 3840;
            // tracking voice info
            int syllable = 0;
            int energy = -1;
            int averageEnergyIndex = 0;
            int average = -1;
            int maxEnergy = 0;

            // 静音包
            byte[] audio = new byte[RECORD_TARGET_FRAME_SIZE];
            // 从GRP获取的原始数据
            byte[] encodedData = new byte[4096];
            // Per-packet stats from getVoiceData; indices 1 and 3 to 6 go to the listener.
            int[] info = new int[7];
            // 解码之后的数据
            byte[] decodeData = new byte[48000];
            // 解码器初始化

            long opusDecHandler = OpusDecoderJNI.create(48000, 2);
            final int RECORD_SAMPLE_RAATE = 44100;
            final int RECORD_NUM_CHANNELS = 2;
            final int RECORD_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
            int minBufferSize = AudioTrack.getMinBufferSize(RECORD_SAMPLE_RAATE,
                    RECORD_NUM_CHANNELS == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                    RECORD_AUDIO_FORMAT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, RECORD_SAMPLE_RAATE,
                    RECORD_NUM_CHANNELS == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                    RECORD_AUDIO_FORMAT, minBufferSize, AudioTrack.MODE_STREAM);
            audioTrack.setStereoVolume(1,1);
            audioTrack.play();
            // Pre-fills the track with silence before the first packet arrives.
            flushTrack(audioTrack, audio, minBufferSize, RECORD_TARGET_FRAME_SIZE);
            // set after a long silence; the track is flushed again when voice data comes back
            boolean isStartPlay = false;
            int index = 0;
            long startTime = System.currentTimeMillis();
            byte[] cache = new byte[RECORD_TARGET_FRAME_SIZE];
            byte[] candidateData = new byte[RECORD_TARGET_FRAME_SIZE];
            Logger.d(tag, "開始播放Grapsing SDK音頻流:" + playerThread.getName());
            int countVoiceNull = 0;///记录没有语音包总数
            boolean isFirstPlay = true;
            while (running) {
                audioTrack.setStereoVolume(1,1);
                int dataSize = SyvaviaMicJNI.getVoiceData(encodedData, info);//获取的数据
                if (dataSize != 0) {
                    averageEnergyIndex = info[1];
                    average = info[3];
                    energy = info[4];
                    syllable = info[5];
                    maxEnergy = info[6];
                }
                if (dataSize == 0) {//没有麦克风数据播放伴奏
                    // The voice branch resizes cache to the decoded length, so here it is set back
                    // to one frame.
                    if (cache.length != RECORD_TARGET_FRAME_SIZE) {
                        cache = new byte[RECORD_TARGET_FRAME_SIZE];
                    }
                    boolean ret = recordBuffer.read(cache);//从录音缓存队列中读出录音的数据
                    boolean ret2 = accompanyBuffer.read(candidateData);//从伴奏缓存队列中读出伴奏

                    if (!accompanyMuted) {
                        // Without a voice packet, buffered audio plays on its own: when both are
                        // present, the accompaniment is mixed in at 0.3 and the record at full
                        // level. Every pass that plays something here continues past both the
                        // pacing and the listener call.
                        if (ret || ret2) {
                            if (ret && ret2) {
                                audioTrack.setStereoVolume(SettingsManager.getInstance().getVoiceVolume(), SettingsManager.getInstance().getVoiceVolume());
                                short[]pcm = mixPcm(candidateData,RECORD_TARGET_FRAME_SIZE,cache,cache.length);
                                if(pcm!=null){
                                    audioTrack.write(pcm, 0,pcm.length);////播放伴奏
                                }
                            } else if (ret) {
                                audioTrack.write(cache, 0, cache.length);
                            } else {
                                audioTrack.setStereoVolume(SettingsManager.getInstance().getVoiceVolume(), SettingsManager.getInstance().getVoiceVolume());
                                audioTrack.write(candidateData, 0, RECORD_TARGET_FRAME_SIZE);////播放伴奏
                            }
                            continue;
                        }
                        //录音包缓存中没有数据，
                        countVoiceNull++;
                        // After more than 100 empty passes in a row, each pass sleeps 100 ms and
                        // sets isStartPlay, so the track is primed again when voice returns.
                        if (countVoiceNull > 100) {
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                            }//如果录音包缓存中没有数据则暂停100毫秒
                            isStartPlay = true;
                            continue;
                        }
                    }
                    /**发送静音包*/
                    for (int i = 0; i < UPSAMPLE; i++) {
                        audioTrack.write(audio, 0, audio.length);
                    }
                } else {
                    // Restarting startTime and index means the pacing is measured from this
                    // packet, not from before the gap.
                    if (isStartPlay) {
                        flushTrack(audioTrack, audio, minBufferSize, RECORD_TARGET_FRAME_SIZE);
                        startTime = System.currentTimeMillis();
                        isStartPlay = false;
                        index = 0;
                    }
                    int n = OpusDecoderJNI.decode(opusDecHandler, encodedData, dataSize, decodeData);//解码
                    // The first packet only sets the pacing period from its decoded length; its
                    // audio is not written.
                    if (isFirstPlay) {
                        if (dataSize > 0) {
                            updateJitterGap(n);
                            isFirstPlay = false;
                        }
                    } else {
                        if (isFirstPlay) {
                            if (dataSize > 0) {
                                updateJitterGap(n);
                                isFirstPlay = false;
                                dataSize = 0;
                            }
                        }
                        if (pauseVoice) {
                            dataSize = 0;
                        }
                        // cache takes the decoded length, so the record frame read matches the
                        // voice frame in size.
                        if (n > 0 && cache.length != n) {
                            cache = new byte[n];
                        }
                        boolean ret = recordBuffer.read(cache);//获取录音缓存中的录音数据
                        boolean ret2 = accompanyBuffer.read(candidateData);//获取录音缓存中的伴奏数据
                        if (accompanyMuted) {//静音状态
                            /**发送静音包*/
                            audioTrack.write(audio, 0, audio.length);
                        } else {//非静音状态（播放状态）
                            // With pauseVoice set, dataSize is 0 here, so nothing is written even
                            // though both queues were read.
                            if (dataSize > 0) {
                                if (!ret && !ret2) {//如果录音包和伴奏包缓存中没有数据
                                    audioTrack.write(decodeData, 0, n);
                                } else {//录音包缓存中有数据则合并录音和grpasing的数据
                                    // Through mixAllPcm the voice ends at 0.09 (0.3 twice), the
                                    // record at 0.3 and the accompaniment at full level.
                                    if (ret && ret2) {
                                        audioTrack.setStereoVolume(SettingsManager.getInstance().getVoiceVolume(), SettingsManager.getInstance().getVoiceVolume());
                                        short[] pcm = mixAllPcm(decodeData,n,cache, cache.length,candidateData,RECORD_TARGET_FRAME_SIZE);
                                        if (pcm != null) {
                                            audioTrack.write(pcm, 0,pcm.length);////播放伴奏
                                        }
                                    } else {//伴奏包缓存中没有数据
                                        if (ret) {//录音包缓存中有数据
                                            short[] pcm = mixPcm(decodeData, n, cache, cache.length);
                                            if (pcm != null) {
                                                audioTrack.write(pcm, 0, pcm.length);////播放伴奏
                                            }
                                        } else {//录音包缓存中没有数据
                                            audioTrack.setStereoVolume(SettingsManager.getInstance().getVoiceVolume(), SettingsManager.getInstance().getVoiceVolume());
                                            short[] pcm = mixPcm(decodeData, n, candidateData, RECORD_TARGET_FRAME_SIZE);
                                            if (pcm != null) {
                                                audioTrack.write(pcm, 0, pcm.length);////播放伴奏
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    countVoiceNull = 0;
                }
                // Sleeps until jitterGapMs*index ms have passed since startTime and skips sleeps
                // of 5 ms or less. With a 21 ms gap at index 10 and 190 ms elapsed, it sleeps 20
                // ms.
                index++;
                if (jitterGapMs * index > System.currentTimeMillis() - startTime) {
                    long sleepTime = jitterGapMs * index - (System.currentTimeMillis() - startTime);
                    if (sleepTime > 5) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (Exception e) {
                        }
                    }
                }
                // 触发语音音调和打分影响
                VoiceInfoListener voiceListener = listener;
                if (voiceListener != null) {
                    voiceListener.onVoiceInfo(averageEnergyIndex, syllable, energy, average, maxEnergy);
                }
            }
            Logger.d("LiveDataAdapter", "停止播放VOICE SDK音頻流:" + playerThread.getName());
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            OpusDecoderJNI.destroy(opusDecHandler);
        }
    };

    /**
     * Mixes two little-endian 16-bit buffers as pcm1*0.3 + pcm2 over the longer length, using 0
     * past the end of the shorter one, or uses pcm1 alone when lenth2 is 0. If the peak exceeds
     * 32767, every sample is scaled by 32767.5/peak: 20000 and 30000 give 36000, scale ≈0.910,
     * result 32767. Returns null when the longer length is 2 bytes or less.
     */
    private short[] mixPcm(byte[] pcm1, int length, byte[] pcm2, int lenth2) {
        int maxL = Math.max(length, lenth2);
        if (maxL > 2) {
            int[] data = new int[maxL / 2];
            short[] out = new short[maxL / 2];
            short v1;
            short v2;
            int max = 0;
            for (int i = 0; i < data.length; i++) {
                if ((i * 2 + 1) >= length) {
                    v1 = 0;
                } else {
                    v1 = (short) ((pcm1[2 * i] & 0xff) | ((pcm1[2 * i + 1] & 0xff) << 8));
                }
                if ((i * 2 + 1) >= lenth2) {
                    v2 = 0;
                } else {
                    v2 = (short) ((pcm2[2 * i] & 0xff) | ((pcm2[2 * i + 1] & 0xff) << 8));
                }
                double value = 0;
                if (lenth2 > 0) {
                    value = v1 * 0.3 + v2;
                    data[i] = (int) value;
                } else {
                    data[i] = v1;
                }
                if (Math.abs(data[i]) > max) {
                    max = Math.abs(data[i]);
                }
            }
            float scale = 1.0f;
            if (max > 32767) {
                scale = (float) (32767.5f / max);
            }
            for (int i = 0; i < out.length; i++) {
                out[i] = (short) (data[i] * scale);
            }
            return out;
        } else {
            return null;
        }
    }

    /**
     * Mixes pcm1 into pcm2, turns the result back into little-endian bytes, then mixes it into
     * pcm3. Before any peak rescale, pcm1 ends at 0.09, pcm2 at 0.3 and pcm3 at full level.
     */
    private short[] mixAllPcm(byte[] pcm1, int length, byte[] pcm2, int lenth2, byte[] pcm3, int lenth3) {
        short[]fPcm = mixPcm(pcm1,length,pcm2,lenth2);
        if(fPcm!=null){
            byte[]fPcm2 = new byte[fPcm.length*2];
            ByteBuffer.wrap(fPcm2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(fPcm);
            return mixPcm(fPcm2,fPcm2.length,pcm3,lenth3);
        }
        return null;
    }

    /**
     * Converts num bytes to ms at 44100 Hz stereo 16-bit, 176400 bytes per second. 3840 bytes give
     * 21.77 ms, stored here as 21, while the native side gets the fraction.
     */
    private void updateJitterGap(int num) {
        float a = (num / (44100.0f * 4.0f)) * 1000;
        jitterGapMs = (long) a;
        SyvaviaMicJNI.setJitterGap(a);
    }

    /**
     * Writes silent target-sized chunks until at least min - 2*target bytes have gone in. With min
     * 10000 and target 3840 that is 2320 bytes, which takes one write; nothing is written when min
     * is 7680 or less.
     */
    private void flushTrack(AudioTrack audioTrack, byte[] emptyData, int min, int target) {
        int brLen = min - target * 2;
        if (brLen > 0) {
            int br = 0;
            while (br < brLen) {
                br += audioTrack.write(emptyData, 0, target);
            }
        }
    }
}
