/*
 * Plays back a recorded take so the user can replay one segment of it. prepare builds a Player
 * from a QuickSingViewModel. A Handler, on the thread that created the controller, then reports
 * progress once a second, and when the segment timer fires it calls back and seeks to the segment
 * start again. setRange and setMode set the segment and decide which screens launchReplay and
 * launchPlaybackScreen open, and both screens take their extras from the view model. updateScores
 * keeps a per-line score map in LyricScore.ScoreCache, which launchPlaybackScreen later sums. For
 * video, a polling thread posts a tick every 50 ms while the player plays, and release stops the
 * thread, the player and all pending messages.
 */
package com.quavovo.hsing.ui.recorded;

import JNI.pack.AudioJNI;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import audio.AuthorCallback;
import audio.Player;

import hl.BaseViewModel;

import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import common.LyricScore;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordedReplayController extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    public static final int SEGMENT_LIMIT = 8;
    /**
     * Loop flag for PositionPollThread. The thread sets it true when it starts, and stopPolling
     * clears it.
     */
    private boolean playing;
    /**
     * The current polling thread, or null. startPolling stops the old thread before it replaces
     * this one.
     */
    private Thread pollThread;
    private Player player;
    private QuickSingViewModel viewModel;
    private ReplayCallback replayCallback;
    private long repBegin;
    private long repEnd;
    /**
     * 0 selects the KMusicActivity and PlaybackActivity paths and caps repEnd in setRange. Any
     * other value selects the quick-sing screens.
     */
    private int mode;
    /**
     * Cursor for updateScores, together with lastPosition: the last lyric index scored and the
     * position at that time. resetScoreState sets both to 0.
     */
    private int lastIndex;
    private int lastPosition;

    /**
     * Message 0 is the one-second progress tick. Message 1 fires when the segment should end.
     */
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // The tick reschedules itself only while a player exists. Once getCurrentMillisecond
            // returns null, the chain stops until resume or prepare posts a new 0.
            if (msg.what == 0) {
                final Long current = getCurrentMillisecond();
                if (current != null) {
                    long currentTime = current;
                    ReplayCallback replayCallback = getReplayCallback(RecordedReplayController.this);
                    if (replayCallback != null) {
                        replayCallback.onProgress(currentTime);
                    }
                    // Pending 0 messages are cleared first, so only one tick chain stays alive
                    // even if resume also posted a 0.
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, 1000L);
                }
            } else if (msg.what == 1) {
                ReplayCallback replayCallback = getReplayCallback(RecordedReplayController.this);
                if (replayCallback != null) {
                    replayCallback.onSegmentEnd();
                }
                // seekToRepBegin posts a new message 1 after repEnd - repBegin, so the segment
                // keeps looping until pause or release removes it.
                RecordedReplayController.this.seekToRepBegin();
            }
        }
    };
    /**
     * PositionPollThread posts this runnable, so it runs on the handler's thread and onPlayTick is
     * never called from the polling thread.
     */
    private final Runnable tickRunnable = () -> RecordedReplayController.dispatchPlayStart(RecordedReplayController.this);

    /**
     * Opens the re-record screen for mode 0 with the lyric lines to replace and the
     * repBegin..repEnd range. Each view-model extra is null when prepare has not yet set a view
     * model.
     */
    private final void launchKMusicActivity(final Activity activity, final ArrayList<LyricObject> replaceList) {
        final Intent intent = new Intent(activity, KMusicActivity.class);
        intent.putExtra("song", this.viewModel != null ? this.viewModel.getMSong() : null);
        intent.putExtra("sound_effect", this.viewModel != null ? this.viewModel.soundEffect() : null);
        intent.putExtra("updown_key", this.viewModel != null ? this.viewModel.upDownKey() : null);
        intent.putExtra("extra_mode", this.viewModel != null ? this.viewModel.mode() : null);
        intent.putExtra("extra_type", this.viewModel != null ? this.viewModel.recordType() : null);
        intent.putExtra("extra_lyric", replaceList);
        intent.putExtra("extra_rerecord", true);
        intent.putExtra("extra_replace", true);
        intent.putExtra("extra_rep_begin", this.repBegin);
        intent.putExtra("extra_rep_end", this.repEnd);
        intent.putExtra("extra_from", this.viewModel != null ? this.viewModel.getFrom() : null);
        intent.putExtra("extra_font_size", this.viewModel != null ? this.viewModel.fontSize() : null);
        intent.putExtra("extra_show_score", (this.viewModel != null) ? this.viewModel.showScore() : null);
        activity.startActivity(intent);
    }

    /**
     * Quick-sing counterpart of launchKMusicActivity. It passes the segment range as song offset
     * and end time, adds the view model's own start and end, and adds the challenger and
     * challenger-id extras only when they are non-null.
     */
    private final void launchQuickSingActivity(final Activity activity) {
        final Intent intent = new Intent(activity, QuickSingActivity.class);
        intent.putExtra(QuickSingActivity.EXTRA_SONG, this.viewModel != null ? this.viewModel.getMSong() : null);
        intent.putExtra(QuickSingActivity.EXTRA_TYPE, this.viewModel != null ? this.viewModel.recordType() : null);
        intent.putExtra("extra_replace", true);
        intent.putExtra(QuickSingActivity.EXTRA_SONG_OFFSET, this.repBegin);
        intent.putExtra(QuickSingActivity.EXTRA_END_TIME, this.repEnd);
        intent.putExtra(QuickSingActivity.UPDOWN_KEY, this.viewModel != null ? this.viewModel.upDownKey() : null);
        intent.putExtra("extra_quick_begin", this.viewModel != null ? this.viewModel.getStartMs() : null);
        intent.putExtra("extra_quick_end", this.viewModel != null ? this.viewModel.getEndMs() : null);
        intent.putExtra("extra_font_size", this.viewModel != null ? this.viewModel.fontSize() : null);
        intent.putExtra("extra_show_score", this.viewModel != null ? this.viewModel.showScore() : null);
        if (this.viewModel != null && this.viewModel.getChallenger() != null) {
            intent.putExtra("extra_hsing_challenger", this.viewModel != null ? this.viewModel.getChallenger() : null);
        }
        intent.putExtra("extra_hsing_challenger_rank", this.viewModel != null ? this.viewModel.getChallengerRank() : null);
        intent.putExtra("extra_from_quicksing_main", (this.viewModel != null) ? Boolean.valueOf(this.viewModel.getFromQuickSingMain()) : null);
        if (this.viewModel != null && this.viewModel.getSongChallengerId() != null) {
            intent.putExtra(QuickSingActivity.EXTRA_CHALLENGER_ID, this.viewModel != null ? this.viewModel.getSongChallengerId() : null);
        }
        activity.startActivity(intent);
    }

    /**
     * Body of tickRunnable. It does nothing when no callback has been set.
     */
    private static void dispatchPlayStart(final RecordedReplayController controller) {
        final ReplayCallback callback = controller.replayCallback;
        if (callback != null) {
            callback.onPlayTick();
        }
    }

    /**
     * Stops any running poller first, so each controller runs at most one PositionPollThread.
     */
    private final void startPolling() {
        stopPolling();
        (this.pollThread = new Thread(new PositionPollThread())).start();
    }

    /**
     * Does nothing when there is no thread. Otherwise it clears the flag and interrupts the
     * thread, so a thread asleep in Thread.sleep leaves its loop at once.
     */
    private final void stopPolling() {
        final Thread k = this.pollThread;
        if (k == null) {
            return;
        }
        this.playing = false;
        if (k != null) {
            k.interrupt();
        }
        this.pollThread = null;
    }

    /**
     * Stores the change in position since the last scored line under the current line's begin time
     * in LyricScore.ScoreCache.sScoreMap. Example: lastPosition 120, position 150, plain line with
     * begintime 8000 gives sScoreMap[8000] = 30, and lastPosition becomes 150.
     */
    public final void updateScores(final boolean fromPlayback, final int position, final List<? extends LyricObject> lyricList, final int lineIndex, final boolean next) {
        Intrinsics.checkNotNullParameter(lyricList, "lyricList");
        if (lyricList.isEmpty()) {
            return;
        }
        int index = lineIndex;
        // Lines reported during playback are shifted by the cache's offset before lookup.
        if (fromPlayback) {
            index += LyricScore.ScoreCache.offset;
        }
        // With next set, lineIndex and the offset are ignored and the line after the last scored
        // one is used.
        if (next) {
            index = this.lastIndex + 1;
        }
        // An out-of-range index returns without moving the cursor.
        if (index >= lyricList.size() || index < 0) {
            return;
        }
        // Moving backwards only moves the cursor and scores nothing, so the next forward call
        // measures from this position.
        if (this.lastIndex > index) {
            this.lastPosition = position;
            this.lastIndex = index;
            return;
        }
        this.lastIndex = index;
        final int delta = position - this.lastPosition;
        Log.i("TEST", lyricList.get(index).lrc + " : " + index + " : " + delta);
        final LyricObject lyricObject = lyricList.get(index);
        if (!lyricObject.mIsPart) {
            final Map<Long, Integer> scoreMap = LyricScore.ScoreCache.sScoreMap;
            Intrinsics.checkNotNullExpressionValue(scoreMap, "sScoreMap");
            scoreMap.put(lyricObject.begintime, delta);
            Log.i("TEST", index + " bbb " + delta);
        }
        else {
            // A partial line adds its score to the nearest preceding split line, if there is one
            boolean found = false;
            for (int j = index - 1; -1 < j; j--) {
                final LyricObject lyricObject2 = lyricList.get(j);
                if (lyricObject2.mIsSplit) {
                    final Map<Long, Integer> scoreMap = LyricScore.ScoreCache.sScoreMap;
                    Intrinsics.checkNotNullExpressionValue(scoreMap, "sScoreMap");
                    final long beginTime = lyricObject2.begintime;
                    // The split line's entry must already be in the map, or checkNotNull throws.
                    // Example: stored 30 plus delta 12 gives 42.
                    final Integer value = LyricScore.ScoreCache.sScoreMap.get(lyricObject2.begintime);
                    Intrinsics.checkNotNull(value);
                    scoreMap.put(beginTime, value + delta);
                    Log.i("TEST", j + " ccc " + delta);
                    found = true;
                    break;
                }
            }
            if (!found) {
                final Map<Long, Integer> scoreMap = LyricScore.ScoreCache.sScoreMap;
                Intrinsics.checkNotNullExpressionValue(scoreMap, "sScoreMap");
                scoreMap.put(lyricObject.begintime, delta);
                Log.i("TEST", index + " aaa " + delta);
            }
        }
        this.lastPosition = position;
        // Outside playback, every entry for a line that begins after the current one is set to 0,
        // so later lines score again from nothing.
        if (!fromPlayback) {
            for (final Map.Entry<Long, Integer> entry : LyricScore.ScoreCache.sScoreMap.entrySet()) {
                final Long key = entry.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "entry.key");
                if (key > lyricObject.begintime) {
                    entry.setValue(0);
                }
            }
        }
    }

    /**
     * Call this before scoring a take from its start, or the first delta is measured from the old
     * position.
     */
    public final void resetScoreState() {
        this.lastPosition = 0;
        this.lastIndex = 0;
    }

    /**
     * With no player this returns 1 rather than 0, which keeps toProgressPermille's divisor
     * non-zero.
     */
    public final long getDuration() {
        return (this.player != null) ? this.player.getDuration() : 1L;
    }

    public final Handler getProgressHandler() {
        return this.progressHandler;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Mode 0 goes to the re-record screen with replaceList, and any other mode ignores
     * replaceList. The current activity stays open.
     */
    public final void launchReplay(final Activity activity, final ArrayList<LyricObject> replaceList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(replaceList, "replaceList");
        if (this.mode == 0) {
            this.launchKMusicActivity(activity, replaceList);
        }
        else {
            this.launchQuickSingActivity(activity);
        }
    }

    /**
     * Sums every value in sScoreMap into one score, builds the playback or quick-sing edit intent
     * by mode, launches it and finishes the current activity. Example: entries 30, 42 and 0 give a
     * score of 72.
     */
    public final void launchPlaybackScreen(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int score = 0;
        for (final Map.Entry<Long, Integer> entry : LyricScore.ScoreCache.sScoreMap.entrySet()) {
            final Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "entry.value");
            score += ((Number) value).intValue();
        }
        Intent intent = null;
        if (this.mode == 0) {
            intent = new Intent(activity, PlaybackActivity.class);
            intent.putExtra("song", this.viewModel != null ? this.viewModel.getMSong() : null);
            intent.putExtra("sampleRate", this.viewModel != null ? this.viewModel.sampleRate() : null);
            intent.putExtra("updown_key", this.viewModel != null ? this.viewModel.upDownKey() : null);
            intent.putExtra("sound_effect", this.viewModel != null ? this.viewModel.soundEffect() : null);
            intent.putExtra("extra_mode", this.viewModel != null ? this.viewModel.mode() : null);
            intent.putExtra("extra_type", this.viewModel != null ? this.viewModel.recordType() : null);
            intent.putExtra("extra_lyric_mark", this.viewModel != null ? this.viewModel.lyricMark() : null);
            intent.putExtra("extra_lyric", LyricScore.ScoreCache.lyrics);
            intent.putExtra("extra_replace", true);
            final Song song = this.viewModel != null ? this.viewModel.getMSong() : null;
            // The score extra is added only when the song has a non-empty score_file, though both
            // branches compute the sum anyway.
            if (!TextUtils.isEmpty(song != null ? song.score_file : null)) {
                intent.putExtra("extra_score", score);
                Log.e("scorelog", "put score2 =" + score);
            }
        }
        else {
            intent = new Intent(activity, QuickSingMusicEditActivity.class);
            intent.putExtra(QuickSingActivity.EXTRA_SONG, this.viewModel != null ? this.viewModel.getMSong() : null);
            intent.putExtra(QuickSingActivity.EXTRA_TYPE, 0);
            final Song song = this.viewModel != null ? this.viewModel.getMSong() : null;
            if (!TextUtils.isEmpty(song != null ? song.score_file : null)) {
                intent.putExtra("extra_score", score);
                Log.e("scorelog", "put score3 =" + score);
            }
            intent.putExtra(QuickSingActivity.EXTRA_SONG_OFFSET, this.viewModel != null ? Long.valueOf(this.viewModel.getStartMs()) : null);
            intent.putExtra(QuickSingActivity.EXTRA_END_TIME, this.viewModel != null ? Long.valueOf(this.viewModel.getEndMs()) : null);
            intent.putExtra("extra_replace", true);
        }
        intent.putExtra("extra_font_size", this.viewModel != null ? this.viewModel.fontSize() : null);
        intent.putExtra("extra_show_score", this.viewModel != null ? this.viewModel.showScore() : null);
        if (this.viewModel != null && this.viewModel.getChallenger() != null) {
            intent.putExtra("extra_hsing_challenger", this.viewModel != null ? this.viewModel.getChallenger() : null);
        }
        intent.putExtra("extra_hsing_challenger_rank", this.viewModel != null ? this.viewModel.getChallengerRank() : null);
        intent.putExtra("extra_from_quicksing_main", (this.viewModel != null) ? Boolean.valueOf(this.viewModel.getFromQuickSingMain()) : null);
        if (this.viewModel != null && this.viewModel.getSongChallengerId() != null) {
            intent.putExtra(QuickSingActivity.EXTRA_CHALLENGER_ID, this.viewModel != null ? this.viewModel.getSongChallengerId() : null);
        }
        ActivityLauncher.launch(activity, intent);
        activity.finish();
    }

    /**
     * Replaces any existing player with a new one built from the view model's sample rate, song,
     * key, volumes, effect and sound effect, then starts it and marks it prepared. The song must
     * not be null. Only the progress tick is scheduled here; the segment-end message comes from
     * resume or seekAndSchedule.
     */
    public final void prepare(final QuickSingViewModel viewModel, final AuthorCallback xAuthorCallback, final ReplayCallback replayCallback, final boolean isVideo) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(xAuthorCallback, "xAuthorCallback");
        Intrinsics.checkNotNullParameter(replayCallback, "replacePlayCallback");
        this.viewModel = viewModel;
        this.replayCallback = replayCallback;
        if (this.player != null) {
            this.player.release();
        }
        final Player newPlayer = this.player = new Player();
        final int sampleRate = viewModel.sampleRate();
        final Song song = viewModel.getMSong();
        Intrinsics.checkNotNull(song);
        newPlayer.prepare(xAuthorCallback, sampleRate, song.erlo, viewModel.upDownKey(), isVideo, null);
        if (this.player != null) {
            this.player.setVolumes(viewModel.getMusicVolume(), viewModel.getHumanVolume());
        }
        if (this.player != null) {
            this.player.setEffectEnabled(viewModel.isEffectEnabled());
        }
        if (this.player != null) {
            this.player.setSource(AudioJNI.a(viewModel.soundEffect()));
        }
        if (this.player != null) {
            this.player.start();
        }
        if (this.player != null) {
            this.player.setPrepared(true);
        }
        // Play-tick polling runs only for video.
        if (isVideo) {
            this.startPolling();
        }
        this.progressHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * Removing both message kinds stops the progress tick and the segment timer, so a paused
     * segment does not loop.
     */
    public final void pause() {
        if (this.player != null) {
            this.player.setPaused(true);
        }
        this.progressHandler.removeMessages(1);
        this.progressHandler.removeMessages(0);
    }

    /**
     * Re-arms the segment timer for the time left in the segment and restarts the tick at once.
     * Example: repEnd 30000 with the player at 26500 sends message 1 in 3500 ms. Past repEnd the
     * delay is negative, and Handler treats that as 0.
     */
    public final void resume() {
        if (this.player != null) {
            this.player.setPaused(false);
        }
        this.progressHandler.removeMessages(1);
        final Handler progressHandler = this.progressHandler;
        final long repEnd = this.repEnd;
        long position = 0L;
        if (this.player != null) {
            position = this.player.getMillisecond();
        }
        progressHandler.sendEmptyMessageDelayed(1, repEnd - position);
        this.progressHandler.removeMessages(0);
        this.progressHandler.sendEmptyMessage(0);
    }

    /**
     * Entry point of the segment loop: seeks to repBegin and arms the timer for the whole segment
     * length.
     */
    public final void seekToRepBegin() {
        this.seekAndSchedule(this.toProgressPermille(this.repBegin), this.repEnd - this.repBegin);
    }

    /**
     * progress is in toProgressPermille's units, and any earlier segment timer is replaced.
     */
    public final void seekAndSchedule(final int progress, final long delayMillis) {
        if (this.player != null) {
            this.player.seekTo(progress);
        }
        this.progressHandler.removeMessages(1);
        this.progressHandler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Maps a time to a progress value for Player.seekTo, relative to the view model's start time.
     * Example: time 5000, startMs 1000, duration 40000 gives (4000 / 40000) × 10000 = 1000. A view
     * model is required, and times before startMs give negative values.
     */
    public final int toProgressPermille(final long time) {
        Intrinsics.checkNotNull(this.viewModel);
        return (int)((time - this.viewModel.getStartMs() * 1.0f) / this.getDuration() * 10000.0f);
    }

    /**
     * Null when there is no player, otherwise whether the player is playing.
     */
    public final Boolean isPlaybackReady() {
        return (this.player != null) ? Boolean.valueOf(this.player.isPlaying()) : null;
    }

    public final Long getCurrentMillisecond() {
        return (this.player != null) ? Long.valueOf(this.player.getMillisecond()) : null;
    }

    /**
     * These static accessors let the handler and PositionPollThread reach private state.
     */
    public static final ReplayCallback getReplayCallback(final RecordedReplayController controller) {
        return controller.replayCallback;
    }

    public final void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * Reads the first long of ApiConfig.audioFile, divides it by 44.1 and then by 4, and truncates
     * the result; in mode 0 that bound caps repEnd. Example: 1764000 gives 10000, so a repEnd of
     * 12000 becomes 10000. Other modes keep repEnd as given, but the file is still read. Any I/O
     * error propagates unchecked through sneakyThrow and leaves the range unchanged.
     */
    public final void setRange(final long repBegin, final long repEnd) {
        try (final RandomAccessFile file = new RandomAccessFile(ApiConfig.audioFile, "r")) {
            final long n = (long)(file.readLong() / 44.1 / 4);
            // In mode 0 the end may not pass the length read from the recording
            long repEnd2 = repEnd;
            if (this.mode == 0) {
                repEnd2 = repEnd;
                if (repEnd > n) {
                    repEnd2 = n;
                }
            }
            this.repBegin = repBegin;
            this.repEnd = repEnd2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stops polling before releasing the player, then drops every pending message and runnable so
     * no tick or segment callback runs afterwards.
     */
    public final void release() {
        this.stopPolling();
        if (this.player != null) {
            this.player.release();
        }
        this.progressHandler.removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Runnable getTickRunnable(final RecordedReplayController controller) {
        return controller.tickRunnable;
    }

    public static final Player getPlayer(final RecordedReplayController controller) {
        return controller.player;
    }

    public static final boolean isPlaying(final RecordedReplayController controller) {
        return controller.playing;
    }

    public static final void setPlaying(final RecordedReplayController controller, final boolean playing) {
        controller.playing = playing;
    }

    /**
     * Has no members; it is created only through the public marker constructor.
     */
    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Tick, progress and segment-end events, all delivered on the handler's thread.
     */
    public interface ReplayCallback
    {
        void onPlayTick();

        void onProgress(long position);

        void onSegmentEnd();
    }

    /**
     * Runs as the target of the thread that startPolling creates. It posts tickRunnable every 50
     * ms while the player reports playing, and keeps looping without posting while playback is
     * paused.
     */
    public final class PositionPollThread extends Thread
    {
        @Override
        public void run() {
            // Sets the flag itself at start. stopPolling clears it, or an interrupt ends the
            // loop.
            RecordedReplayController.setPlaying(RecordedReplayController.this, true);
            while (RecordedReplayController.isPlaying(RecordedReplayController.this)) {
                try {
                    if (RecordedReplayController.getPlayer(RecordedReplayController.this) != null) {
                        final Player player = RecordedReplayController.getPlayer(RecordedReplayController.this);
                        Intrinsics.checkNotNull(player);
                        if (player.isPlaying()) {
                            RecordedReplayController.this.getProgressHandler().post(RecordedReplayController.getTickRunnable(RecordedReplayController.this));
                        }
                    }
                    Thread.sleep(50L);
                }
                catch (InterruptedException ex) {
                    break;
                }
            }
        }
    }
}
