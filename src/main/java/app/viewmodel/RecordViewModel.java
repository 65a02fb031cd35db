/*
 * Holds one audio recording session and exposes its state through LiveData. startRecording stores
 * the song and creates a fresh AudioRecorder with this view model as its chorus callback. Pause,
 * stop, volume and effect calls forward to that recorder and do nothing when none exists.
 * finishRecording posts the result code, then releases and drops the recorder. onPlayerEnd posts
 * the recording flag for observers.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.player.ChorusCallback;

import hl.BaseViewModel;
import binding.LiveData2;

import com.quavovo.hsing.model.ItemScoreInfo;
import com.quavovo.hsing.model.Song;

import audio.AudioRecorder;
import audio.LevelListener;

public final class RecordViewModel extends BaseViewModel implements ChorusCallback
{

    public Song song;
    private AudioRecorder recorder;
    /**
     * Holds the last value returned by AudioRecorder.start; stop and finishRecording leave it
     * unchanged.
     */
    private boolean recording;
    /**
     * Fed by onPlayerEnd through postValue, which may be called from any thread.
     */
    private MutableLiveData<Boolean> recordingStateLiveData = new MutableLiveData();
    /**
     * Receives the result code passed to finishRecording.
     */
    private LiveData2<Integer> resultLiveData = new LiveData2();

    @Override
    public boolean onPlayerEnd(boolean isRecording, ItemScoreInfo result)
    {
        recordingStateLiveData.postValue(Boolean.valueOf(isRecording));
        return false;
    }

    public MutableLiveData<Boolean> getRecordingStateLiveData()
    {
        return recordingStateLiveData;
    }

    /**
     * Returns 0 when no recorder exists, that is before the first start or after finishRecording.
     */
    public final long getRecordDuration()
    {
        AudioRecorder audiorecorder = recorder;
        long l = 0L;
        if (audiorecorder != null)
        {
            l = audiorecorder.getDuration();
        }
        return l;
    }

    @Override
    public void onPlayerPrepared()
    {
    }

    public final void pauseRecording()
    {
        AudioRecorder audiorecorder = recorder;
        if (audiorecorder != null)
        {
            audiorecorder.pause();
        }
    }

    public final void stopRecording()
    {
        AudioRecorder audiorecorder = recorder;
        if (audiorecorder != null)
        {
            audiorecorder.stop();
        }
    }

    public final void setAccompanimentVolume(boolean audioOrMic, int volume)
    {
        AudioRecorder audiorecorder = recorder;
        if (audiorecorder != null)
        {
            audiorecorder.setVolume(audioOrMic, volume);
        }
    }

    public final void setSong(Song song)
    {
        this.song = song;
    }

    public final void setEffect(boolean effect, int code)
    {
        AudioRecorder audiorecorder = recorder;
        if (audiorecorder != null)
        {
            audiorecorder.setEffect(effect, code);
        }
    }

    /**
     * Each call replaces the recorder field with a new AudioRecorder. It returns whether start
     * succeeded and also stores that in recording.
     */
    public final boolean startRecording(LevelListener saveCallback, Song song, long wordsStorage)
    {
        setSong(song);
        AudioRecorder newRecorder = new AudioRecorder();
        recorder = newRecorder;
        return recording = newRecorder.start(this, false, wordsStorage, saveCallback);
    }

    public final void finishRecording(int result, boolean flag)
    {
        // The result is posted before the recorder is released with the given flag; with no
        // recorder only the post happens, so a repeated call is harmless to the recorder.
        resultLiveData.postValue(result);
        AudioRecorder audiorecorder = recorder;
        if (audiorecorder != null)
        {
            audiorecorder.release(flag);
            recorder = null;
        }
    }

    @Override
    public void onRecordEvent(int flag)
    {
        // Defers to the ChorusCallback default behaviour.
        ChorusCallback.super.onRecordEvent(flag);
    }

    @Override
    public void onPlayProgress(long reqID)
    {
    }
}
