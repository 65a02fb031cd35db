/*
 * Holds one process-wide PlayState, a LiveData of whether the media service is playing, reached
 * through Companion.getInstance. At class initialisation the holder registers that PlayState with
 * the application's MediaService, if one exists then; the service pushes changes in through the
 * listener callbacks, and views subscribe with bind.
 */
package com.quavovo.hsing.ui.songfriends;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.service.MediaService;

/** Whether the app's player is playing, for the views of the work pages that show it. */
final class AudioStateHolder {
    static final Companion Companion = new Companion();

    private static final AudioStateHolder instance = new AudioStateHolder();

    private final PlayState playState = new PlayState();

    private AudioStateHolder() {
        MediaService service = HSingApplication.getInstance().getMediaService();
        // Without a service at that moment nothing is registered and the value stays unset.
        if (service != null) {
            service.registerStateListener(playState);
        }
    }

    static final class Companion {
        private Companion() {
        }

        AudioStateHolder getInstance() {
            return instance;
        }
    }

    PlayState getPlayState() {
        return playState;
    }

    /** The playing state: a bound view is selected while the player plays. */
    static final class PlayState extends MutableLiveData<Boolean> implements MediaService.OnPlayStateListener {

        void bind(LifecycleOwner owner, View view) {
            // A null value, before any callback, counts as not playing; the observer is dropped
            // when the owner's lifecycle is destroyed.
            observe(owner, playing -> view.setSelected(Boolean.TRUE.equals(playing)));
        }

        @Override
        public void onPlayStateChanged(long clientId, boolean playing) {
        }

        @Override
        public void onPlayingChanged(boolean playing) {
            // postValue lets the service report from any thread; observers receive the value on
            // the main thread.
            postValue(playing);
        }

        @Override
        public void onProgress(long clientId, long totalTime, long currentTime, String filePath) {
        }

        @Override
        public void onPlayProgress(int progressInMill) {
        }

        @Override
        public void onPlayError() {
            // An error clears the playing flag, so bound views are deselected.
            postValue(false);
        }
    }
}
