/*
 * Runs one recording take. onCreate copies the launch extras into QuickSingViewModel and builds
 * the lyric, progress and finish views. It then gets the song, looking it up by id through
 * SongActivity.findSong when none was passed. load fetches the lyric, the accompaniment and an
 * optional score file, and each arrival counts down pending in loaded. When all are present,
 * loaded starts RecordViewModel and a 200 ms ticker that scores new audio, advances the progress
 * and lyric, and calls end at the take's length. end runs once, after loading, and hands the take
 * to RecordedReplayController for playback.
 */
package com.quavovo.hsing.ui.recorded;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.SongActivity;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.score.AudioUtil;
import com.quavovo.hsing.score.ScoreDrawView;
import com.quavovo.hsing.utils.FileUtil;
import com.quavovo.hsing.utils.SongPathHelper;
import com.quavovo.hsing.views.LyricView;
import com.quavovo.hsing.views.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;

import app.util.ApiConfig;
import app.util.DimenUtils;
import app.util.LyricReader;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import app.viewmodel.RecordViewModel;
import audio.AuthorCallback;
import audio.LevelListener;
import common.LyricScore;
import di.DownloadListener;
import di.DownloadManager;
import di.DownloadTask;
import fi.DownloadRequest;

/**
 * The record screen of a song ("song", or its id "key_accompany_id"): it loads the song's accompaniment and lyric from the
 * server, records the user over the accompaniment (RecordViewModel), shows the lyric lines and the
 * progress, and at the end, or when the user finishes early, opens the playback of the take
 * (RecordedReplayController.launchPlaybackScreen) with the settings it was opened with
 * (extra_mode, extra_type, sound_effect, updown_key, extra_lyric_mark, extra_font_size,
 * extra_show_score, extra_hsing_challenger). Singing again a part (extra_replace) sings the lines
 * of extra_lyric from extra_rep_begin to extra_rep_end. A song with a score file ("<songId>.hsk") is
 * scored as it is sung (ScoreDrawView), line by line into LyricScore (RecordedReplayController.updateScores),
 * whose total the playback, or in a challenge its result, is given.
 */
public class KMusicActivity extends BasicActivity {
    /**
     * Bound to the main looper, so the progress runnable can update views directly.
     */
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private QuickSingViewModel recording;
    private RecordViewModel recorder;
    private RecordedReplayController replay;
    private Song song;
    private LyricView lyricView;
    private TextView progressText;
    private ProgressBar progressBar;
    private ScoreDrawView scoreView;
    private ArrayList<LyricObject> lines;
    /**
     * The position in the song, in ms, where the take starts (extra_rep_begin, 0 by default). It
     * is added to the recorded time for both the lyric and the scoring.
     */
    private long begin;
    /**
     * The number of bytes of the record PCM already fed to the score view; score() seeks here so
     * each frame is scored only once.
     */
    private long scored;
    /**
     * The index of the lyric line being sung. score() moves it forward each time a later line has
     * begun.
     */
    private int line;
    /**
     * The take's length in ms, set in loaded.
     */
    private long length;
    /**
     * Starts at two for the lyric and the accompaniment, and load adds one when the song has a
     * score file. loaded starts the take only when the count reaches zero, and end ignores calls
     * before then.
     */
    private int pending = 2;
    /**
     * Ensures the take is closed only once, even though the ticker, the recording-state observer
     * and the finish button can each call end.
     */
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        song = (Song) getIntent().getSerializableExtra("song");
        ToolbarHelper.setupToolbar(getToolbar(), this, song == null ? "" : song.getSongName(), backClickListener);
        recording = new ViewModelProvider(this).get(QuickSingViewModel.class);
        recording.setMSong(song);
        recording.setMode(getIntent().getIntExtra("extra_mode", 0));
        recording.setRecordType(getIntent().getIntExtra("extra_type", 0));
        recording.setSoundEffect(getIntent().getIntExtra("sound_effect", 0));
        recording.setUpDownKey(getIntent().getIntExtra("updown_key", 0));
        // A missing mark list becomes an empty one, so the view model never gets null.
        ArrayList<LyricObject> mark = (ArrayList<LyricObject>) getIntent().getSerializableExtra("extra_lyric_mark");
        recording.setLyricMark(mark == null ? new ArrayList<>() : mark);
        recording.setFontSize(getIntent().getIntExtra("extra_font_size", 0));
        // The score shows by default; end turns it off when no score view was built.
        recording.setShowScore(getIntent().getBooleanExtra("extra_show_score", true));
        recording.setChallenger((HSingChallenger) getIntent().getSerializableExtra("extra_hsing_challenger"));
        recorder = new ViewModelProvider(this).get(RecordViewModel.class);
        replay = new ViewModelProvider(this).get(RecordedReplayController.class);
        // A challenge is sung as a quick sing, whose edit screen shows its result.
        replay.setMode(recording.getChallenger() != null ? 1 : 0);

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        lyricView = new LyricView(this);
        progressText = new TextView(this);
        // The lines on the page's white, the line being sung in the app's colour.
        lyricView.getDrawer().setTextColor(getColor(R.color.black_222222));
        lyricView.getDrawer().setHighlightColor(getColor(R.color.colorPrimary));
        // The lyric text uses the progress TextView's default size. loaded passes the same size to
        // LyricReader, so lines are split for the size they are drawn at.
        lyricView.getDrawer().setTextSize(progressText.getTextSize());
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        TextView finish = new TextView(this);
        finish.setText(R.string.done);
        finish.setOnClickListener(v -> end());
        // A height of 0 with weight 1 gives the lyric view whatever space the bar, text and button
        // leave.
        panel.addView(lyricView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        panel.addView(progressBar);
        panel.addView(progressText);
        panel.addView(finish);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(panel);
        // With no song in the intent, load waits for findSong. The callback sets the song on both
        // this screen and the view model and retitles the toolbar first, because load reads the
        // song's id and URLs.
        if (song == null) {
            SongActivity.findSong(getIntent().getIntExtra("key_accompany_id", 0), found -> {
                song = found;
                recording.setMSong(found);
                ToolbarHelper.setupToolbar(getToolbar(), this, found.getSongName(), backClickListener);
                load();
            });
        } else {
            load();
        }
    }

    private void load() {
        File lyric = new File(ApiConfig.LYRIC_DIR, String.valueOf(song.getSongId()));
        File accompaniment = new File(SongPathHelper.Companion.getSongPath(song.getSongId(), false));
        load(song.lyricUrl, lyric);
        // The count is raised before the accompaniment is requested, so it cannot reach zero early
        // when files already exist. With all three files present, the sequence is 2, lyric 1,
        // raise 2, score 1, accompaniment 0, start.
        if (!TextUtils.isEmpty(song.score_file)) {
            pending++;
            load(song.score_file, new File(FileUtil.hskPath(), song.getSongId() + ".hsk"));
        }
        load(song.music_url, accompaniment);
    }

    /** Downloads the song's file, unless it is here already; both here, the singing starts. */
    private void load(String url, File file) {
        if (file.exists()) {
            loaded();
            return;
        }
        // The file is requested with retry(3). If a download fails, a toast appears and the screen
        // closes unless it is already finishing; a finished download counts as one loaded file.
        DownloadManager.request(url, new DownloadRequest<File>(url), file.getParent(), file.getName(), url).save().retry(3)
                .register(new DownloadListener(url) {
                    @Override
                    public void onStart(DownloadTask task) {
                    }

                    @Override
                    public void onProgress(DownloadTask task) {
                    }

                    @Override
                    public void onError(DownloadTask task) {
                        if (!isFinishing()) {
                            ToastHelper.show(KMusicActivity.this, R.string.download_failed);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish(File file, DownloadTask task) {
                        loaded();
                    }

                    @Override
                    public void onRemove(DownloadTask task) {
                    }
                }).start();
    }

    private void loaded() {
        // The pre-decrement means each arrival lowers the count, and only the one that brings it
        // to zero goes on. Nothing starts if the page is already closing.
        if (--pending > 0 || isFinishing()) {
            return;
        }
        // When singing a part again, the lines passed in extra_lyric are used instead of the
        // song's lyric file.
        lines = (ArrayList<LyricObject>) getIntent().getSerializableExtra("extra_lyric");
        if (lines == null) {
            lines = new ArrayList<>(LyricReader.read(progressText.getTextSize(), song.getSongId(), false, false, 5));
        }
        // ScoreCache is static, so its lyrics are replaced and its score map cleared, together
        // with resetScoreState, to keep scores from an earlier take out of this one.
        LyricScore.ScoreCache.lyrics = lines;
        LyricScore.ScoreCache.sScoreMap.clear();
        lyricView.getDrawer().setLyrics(lines, song.area);
        lyricView.getDrawer().enableHighlight();
        replay.resetScoreState();
        File score = new File(FileUtil.hskPath(), song.getSongId() + ".hsk");
        // Scoring happens only when the song names a score file and that file is on disk. Its view
        // goes above the lyric at 100 dp. It is loaded from a LinkedList copy of the lines but
        // also keeps the original list.
        if (!TextUtils.isEmpty(song.score_file) && score.exists()) {
            scoreView = new ScoreDrawView(this, null);
            ((ViewGroup) lyricView.getParent()).addView(scoreView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(100)));
            scoreView.load(score, false, false, new LinkedList<>(lines));
            scoreView.setOriginLyricList(lines);
        }
        // The player decodes the accompaniment to the PCM that the recorder plays.
        String accompaniment = SongPathHelper.Companion.getSongPath(song.getSongId(), false);
        FileUtil.copyFile(accompaniment, ApiConfig.ACCOMPANY_PCM_FILE);
        // The accompaniment's byte count is read as 16-bit stereo PCM at 44100 Hz, which is
        // 176,400 bytes per second. For example, 10,584,000 bytes × 1000 / 176,400 = 60,000 ms.
        length = new File(accompaniment).length() * 1000 / (44100 * 4);
        begin = getIntent().getLongExtra("extra_rep_begin", 0);
        // When replacing a part, the take runs from rep_begin to rep_end. For example, 30,000 to
        // 45,000 gives a length of 15,000 ms. Without rep_end, the default is the whole song, so
        // the length becomes the full length minus begin.
        if (getIntent().getBooleanExtra("extra_replace", false)) {
            length = getIntent().getLongExtra("extra_rep_end", length) - begin;
        }
        progressBar.setMax((int) length);
        // Any change in the recorder's state ends the take. The ended flag turns repeat calls into
        // no-ops.
        recorder.getRecordingStateLiveData().observe(this, finished -> end());
        recorder.startRecording(new LevelListener() {
            @Override
            public void onLevel(float level) {
            }

            @Override
            public void onActive(boolean active) {
            }
        }, song, begin);
        ticker.post(new Runnable() {
            @Override
            public void run() {
                // The recorded time counts from the start of the take, so the lyric is drawn at
                // begin plus that time.
                long at = recorder.getRecordDuration();
                score();
                progressBar.setProgress((int) at);
                progressText.setText(StringFormatter.formatTime(at) + " / " + StringFormatter.formatTime(length));
                lyricView.getDrawer().setPlayTime(begin + at, 0);
                lyricView.postInvalidate();
                // Once the recorded time reaches the length, the take ends; until then the
                // runnable reposts itself every 200 ms.
                if (at >= length) {
                    end();
                } else {
                    ticker.postDelayed(this, 200);
                }
            }
        });
    }

    /** The take is over: it is kept and its playback opens. */
    private void end() {
        // Before loading finishes, a tap on the finish button does nothing.
        if (ended || pending > 0) {
            return;
        }
        ended = true;
        ticker.removeCallbacksAndMessages(null);
        // The duration is read before finishRecording, while the recorder still reports the take's
        // time.
        recording.setRecordDuration(recorder.getRecordDuration());
        recorder.finishRecording(0, true);
        // A last scoring pass picks up frames written since the last tick. The line being sung is
        // then scored, because the loop in score() scores a line only after the next one has
        // begun.
        score();
        if (scoreView != null) {
            replay.updateScores(false, scoreView.getScore(), lines, line, false);
        } else {
            // With no score view, the playback is told not to show a score.
            recording.setShowScore(false);
        }
        // The replay is prepared with empty callbacks before the playback screen opens, because
        // this screen does not follow the replay itself.
        replay.prepare(recording, new AuthorCallback() {
            @Override
            public void onPosition(long positionMs) {
            }

            @Override
            public void onComplete() {
            }
        }, new RecordedReplayController.ReplayCallback() {
            @Override
            public void onPlayTick() {
            }

            @Override
            public void onProgress(long position) {
            }

            @Override
            public void onSegmentEnd() {
            }
        }, false);
        replay.launchPlaybackScreen(this);
    }

    /**
     * Scores the frames (20 ms) recorded since the last call, as the score view hears a voice, and
     * gives each lyric line that is over its part of the score.
     */
    private void score() {
        if (scoreView == null) {
            return;
        }
        // 3528 bytes is 20 ms of 16-bit stereo at 44100 Hz, since 44100 × 4 × 0.02 = 3528.
        byte[] frame = new byte[3528];
        try (RandomAccessFile take = new RandomAccessFile(ApiConfig.RECORD_PCM_FILE, "r")) {
            take.seek(scored);
            // Only whole frames are scored. A partial tail is not added to scored, so the next
            // call seeks back and reads it once it is complete.
            while (take.read(frame) == frame.length) {
                scored += frame.length;
                // The frame's time in the song: with begin at 30,000 and 50 frames scored, at =
                // 30,000 + 50 × 20 = 31,000 ms.
                long at = begin + scored / frame.length * 20;
                scoreView.onAudioData(AudioUtil.toMono(frame), at, false);
                while (line + 1 < lines.size() && lines.get(line + 1).begintime <= at) {
                    replay.updateScores(false, scoreView.getScore(), lines, line++, false);
                }
            }
        } catch (IOException e) {
            // nothing recorded yet
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the ticker first keeps its runnable from touching views or the recorder after
        // destruction. Unlike end, the recorder is then finished with false.
        ticker.removeCallbacksAndMessages(null);
        recorder.finishRecording(0, false);
        replay.release();
    }
}
