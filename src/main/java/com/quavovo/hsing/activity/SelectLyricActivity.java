package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;
import com.quavovo.hsing.ui.recorded.RecordedReplayController;

import java.util.ArrayList;
import java.util.List;

import app.util.StringFormatter;
import app.util.ToolbarHelper;
import audio.AuthorCallback;

/**
 * Chooses the part of a song's lyrics to sing again. The recording is played back over the chosen
 * lines (extra_begin_pos to extra_end_pos of extra_lyric) in a loop by RecordedReplayController;
 * re-recording opens the record screen (extra_replace 0) or the quick-sing screen (1) for them.
 */
public class SelectLyricActivity extends BasicActivity {
    private RecordedReplayController replay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.select_lyric), backClickListener);
        QuickSingViewModel recording = new ViewModelProvider(this).get(QuickSingViewModel.class);
        recording.setMSong((Song) getIntent().getSerializableExtra("song"));
        recording.setSampleRate(getIntent().getIntExtra("sampleRate", 44100));
        recording.setUpDownKey(getIntent().getIntExtra("updown_key", 0));
        recording.setSoundEffect(getIntent().getIntExtra("sound_effect", 0));
        recording.setMode(getIntent().getIntExtra("extra_mode", getIntent().getIntExtra(QuickSingActivity.EXTRA_RECORD_MODE, 0)));
        recording.setRecordType(getIntent().getIntExtra("extra_type", 0));
        recording.setFontSize(getIntent().getIntExtra("extra_font_size", 0));
        recording.setShowScore(getIntent().getBooleanExtra("extra_show_score", true));
        recording.setStartMs(getIntent().getLongExtra(QuickSingActivity.EXTRA_START_MS, 0L));
        recording.setEndMs(getIntent().getLongExtra(QuickSingActivity.EXTRA_END_MS, 0L));
        recording.setChallenger((HSingChallenger) getIntent().getSerializableExtra("extra_hsing_challenger"));
        recording.setChallengerRank(getIntent().getBooleanExtra("extra_hsing_challenger_rank", false));
        recording.setFromQuickSingMain(getIntent().getBooleanExtra("extra_from_quicksing_main", false));
        recording.setSongChallengerId(getIntent().getStringExtra(QuickSingActivity.EXTRA_SONG_CHALLENGER_ID));

        List<LyricObject> lyrics = (List<LyricObject>) getIntent().getSerializableExtra("extra_lyric");
        ArrayList<LyricObject> replaceList = new ArrayList<>(lyrics.subList(getIntent().getIntExtra("extra_begin_pos", 0), getIntent().getIntExtra("extra_end_pos", 0) + 1));

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView progressText = new TextView(this);
        ImageView pauseButton = new ImageView(this);
        pauseButton.setImageResource(R.drawable.ic_music_pause);
        TextView resingButton = new TextView(this);
        resingButton.setText(R.string.resing);
        panel.addView(progressText);
        panel.addView(pauseButton);
        panel.addView(resingButton);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(panel);

        replay = new ViewModelProvider(this).get(RecordedReplayController.class);
        replay.setMode(getIntent().getIntExtra("extra_replace", 0));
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
                progressText.setText(StringFormatter.formatTime(position));
            }

            @Override
            public void onSegmentEnd() {
            }
        }, false);
        replay.setRange(replaceList.get(0).begintime, replaceList.get(replaceList.size() - 1).endtime);
        replay.seekToRepBegin();

        pauseButton.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(replay.isPlaybackReady())) {
                replay.pause();
                pauseButton.setImageResource(R.drawable.ic_music_play);
            } else {
                replay.resume();
                pauseButton.setImageResource(R.drawable.ic_music_pause);
            }
        });
        resingButton.setOnClickListener(v -> replay.launchReplay(this, replaceList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        replay.release();
    }
}
