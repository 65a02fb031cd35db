/*
 * Plays a video stream from a URL through a single IjkMediaPlayer owned by a lazily created
 * singleton, and remembers a mute setting across players. playUrl creates the player on first use,
 * registers this object for its callbacks, resets the player, sets the source, starts asynchronous
 * preparation and applies the stored volume; onPrepared then starts playback. release stops and
 * frees the player, and the next playUrl builds a new one. onError and onInfo return true,
 * reporting those events as handled.
 */
package app.syvavia;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class VideoPlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener {

    /**
     * Null until the first playUrl and again after release; each method either checks it or
     * recreates it.
     */
    private IMediaPlayer mediaPlayer;
    public static final VideoPlayerCompanion companion = new VideoPlayerCompanion(null);
    public static final int poolSize = 8;
    private static final Lazy<VideoPlayer> lazyInstance = LazyKt.lazy((new Function0<VideoPlayer>() {
        @Override
        public final VideoPlayer invoke() {
            return new VideoPlayer();
        }
    }));
    /**
     * Kept so that a player created later gets the same volume; it stays false until
     * setVolumeEnabled is called, so playback starts muted by default.
     */
    private boolean volumeEnabled;

    @Override
    public void onPrepared(IMediaPlayer player) {
        // Playback starts as soon as the preparation begun by prepareAsync completes.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

    }

    @Override
    public void onCompletion(IMediaPlayer player) {
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        // Returning true reports the error as handled.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
    }

    @Override
    public boolean onInfo(IMediaPlayer player, int what, int extra) {
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer player, int percent) {
    }

    public static final class VideoPlayerCompanion {

        private VideoPlayerCompanion() {
        }

        public VideoPlayerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final VideoPlayer getInstance() {
            return (VideoPlayer) VideoPlayer.getLazyInstance().getValue();
        }
    }

    /**
     * With forceRecreate false, as playUrl passes it, an existing player is kept and only a
     * missing one is built; true releases the old player first. Listeners are set on every call,
     * and for a kept player they are the same object again.
     */
    private void recreatePlayer(boolean forceRecreate) {
        IMediaPlayer player;
        if (forceRecreate) {
            player = mediaPlayer;
            if (player != null) {
                player.release();
            }

            mediaPlayer = (IMediaPlayer) null;
        }

        if (mediaPlayer == null) {
            mediaPlayer = (IMediaPlayer) (new IjkMediaPlayer());
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnPreparedListener(this);
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnCompletionListener(this);
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnErrorListener(this);
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnVideoSizeChangedListener(this);
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnInfoListener(this);
        }

        player = mediaPlayer;
        if (player != null) {
            player.setOnBufferingUpdateListener(this);
        }

    }

    public final void stopPlayback() {
        // stop can throw IllegalStateException when the player is in a state that does not allow
        // stopping; that case is ignored so release can still proceed.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Stops first, then frees the player and drops the reference so the next playUrl creates a new
     * one.
     */
    public final void release() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = (IMediaPlayer) null;
        }

    }

    /**
     * Both channels get 1.0 when enabled and 0.0 when disabled; with no player yet, only the flag
     * is stored for the next playUrl.
     */
    public final void setVolumeEnabled(boolean enabled) {
        volumeEnabled = enabled;
        if (mediaPlayer != null) {
            IMediaPlayer player = mediaPlayer;
            Intrinsics.checkNotNull(player);
            float leftVolume;
            if (enabled) {
                leftVolume = 1.0F;
            } else {
                leftVolume = 0.0F;
            }

            float rightVolume;
            if (enabled) {
                rightVolume = 1.0F;
            } else {
                rightVolume = 0.0F;
            }

            player.setVolume(leftVolume, rightVolume);
        }

    }

    public final void unmute() {
        setVolumeEnabled(true);
    }

    public final void mute() {
        setVolumeEnabled(false);
    }

    public final void playUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // false keeps an existing player, so repeated playUrl calls reuse it.
        recreatePlayer(false);
        IMediaPlayer player = mediaPlayer;
        Intrinsics.checkNotNull(player);
        // reset returns the player to idle, which setDataSource needs when the player has already
        // played another URL.
        player.reset();
        player = mediaPlayer;
        Intrinsics.checkNotNull(player);
        player.setDataSource(url);
        player = mediaPlayer;
        Intrinsics.checkNotNull(player);
        // prepareAsync returns immediately; playback begins later in onPrepared.
        player.prepareAsync();
        player = mediaPlayer;
        Intrinsics.checkNotNull(player);
        float leftVolume;
        if (volumeEnabled) {
            leftVolume = 1.0F;
        } else {
            leftVolume = 0.0F;
        }

        float rightVolume;
        if (volumeEnabled) {
            rightVolume = 1.0F;
        } else {
            rightVolume = 0.0F;
        }

        // Volume is set right after preparation is requested, so each new URL plays with the
        // remembered mute setting.
        player.setVolume(leftVolume, rightVolume);
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

}
