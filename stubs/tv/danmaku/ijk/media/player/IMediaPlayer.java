/*
 * Stands in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer, served on
 * jcenter only): the members the app calls and the listener interfaces it implements.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void start();

    void stop();

    void release();

    void reset();

    /**
     * ijkplayer's version declares IOException and other exceptions here, which this one drops, so
     * callers need no catch.
     */
    void setDataSource(String path);

    void prepareAsync();

    void setVolume(float left, float right);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer player, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer player, int percent);
    }
}
