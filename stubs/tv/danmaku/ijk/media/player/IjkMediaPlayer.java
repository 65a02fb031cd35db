/*
 * Stands in for ijkplayer's native player (tv.danmaku.ijk.media.player.IjkMediaPlayer, served on
 * jcenter only): a plain device stand-in that plays nothing. Preparing a set data source reports
 * onPrepared on the main thread; start, stop and volume only change its state.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

public class IjkMediaPlayer implements IMediaPlayer {

    private String dataSource;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPreparedListener;

    @Override
    public void start() {
        playing = dataSource != null && !released;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        released = true;
    }

    @Override
    public void reset() {
        playing = false;
        dataSource = null;
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null || released) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released && onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }
}
