/*
 * Copies the launch extras into a QuickSingViewModel, builds the screen in code, and hands that
 * view model to a RecordedReplayController from the same ViewModelProvider. The screen is a time
 * label, a pause toggle, a re-sing button and a RecyclerView of lyric lines. The fields begin and
 * end are shared by the row colouring, the tap handler, the replay range and the re-sing sublist.
 * Only choose(int, int) changes them, and it must run after prepare because it sets the
 * controller's range and seeks. onDestroy releases the controller.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;
import com.quavovo.hsing.ui.recorded.RecordedReplayController;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SingleTextItemBinding;
import app.util.StringFormatter;
import app.util.ToolbarHelper;
import audio.AuthorCallback;
import hl.BindingHolder;
import hl.RecordAdapter;

/**
 * Chooses the part of a song's lyrics to sing again. It lists the lines of extra_lyric, the chosen
 * ones (first extra_begin_pos to extra_end_pos) set apart; a tap on a line changes the choice. The
 * recording is played back over the chosen lines in a loop by RecordedReplayController;
 * re-recording opens the record screen (extra_replace 0) or the quick-sing screen (1) for them.
 */
public class SelectLyricActivity extends BasicActivity {
    /**
     * Comes from ViewModelProvider, so it belongs to this activity's ViewModel store; it is
     * released in onDestroy.
     */
    private RecordedReplayController replay;
    private List<LyricObject> lyrics;
    private RecordAdapter<LyricObject> adapter;
    /**
     * Both begin and end are inclusive indexes into lyrics: onConvert colours position <= end, and
     * the re-sing click takes subList(begin, end + 1).
     */
    private int begin;
    private int end;
    /**
     * Set only by the pause toggle; together with isPlaybackReady it decides whether the next tap
     * pauses or resumes.
     */
    private boolean paused;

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
        // extra_mode is read first, then QuickSingActivity.EXTRA_RECORD_MODE, then 0, so a caller
        // may pass either key.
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

        // Unchecked cast of the list; choose and the re-sing click index into it, so the caller
        // must pass a non-empty list covering extra_begin_pos to extra_end_pos.
        lyrics = (List<LyricObject>) getIntent().getSerializableExtra("extra_lyric");
        // Both default to 0, so without these extras only the first line is chosen.
        begin = getIntent().getIntExtra("extra_begin_pos", 0);
        end = getIntent().getIntExtra("extra_end_pos", 0);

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
        RecyclerView lines = new RecyclerView(this);
        lines.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter<LyricObject>(R.layout.item_quick_sing_lyric) {
            @Override
            protected void onConvert(LyricObject item, BindingHolder holder, int position) {
                TextView text = ((SingleTextItemBinding) holder.getBinding()).text;
                text.setText(item.lrc);
                // With begin 2 and end 4, rows 2, 3 and 4 take colorPrimary and all others take
                // black_222222.
                text.setTextColor(getColor(position >= begin && position <= end ? R.color.colorPrimary : R.color.black_222222));
                // The position is captured at bind time; choose calls notifyDataSetChanged, so
                // every row is bound again with the new range.
                text.setOnClickListener(v -> choose(position));
            }
        };
        adapter.setData(lyrics);
        lines.setAdapter(adapter);
        // A height of 0 with weight 1 makes the list take whatever height the three controls above
        // it leave.
        panel.addView(lines, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(panel);

        replay = new ViewModelProvider(this).get(RecordedReplayController.class);
        replay.setMode(getIntent().getIntExtra("extra_replace", 0));
        // Only the progress callback does anything here; the author callback and the other replay
        // callbacks are left empty.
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
                // Each progress position is shown as formatted time.
                progressText.setText(StringFormatter.formatTime(position));
            }

            @Override
            public void onSegmentEnd() {
            }
        }, false);
        // Applies the range from the extras once the controller is prepared, which sets its times
        // and seeks to the first chosen line.
        choose(begin, end);

        pauseButton.setOnClickListener(v -> {
            // Boolean.TRUE.equals treats a null readiness as not ready; in that case a tap takes
            // the resume branch and shows the pause icon.
            if (!paused && Boolean.TRUE.equals(replay.isPlaybackReady())) {
                replay.pause();
                paused = true;
                pauseButton.setImageResource(R.drawable.ic_music_play);
            } else {
                replay.resume();
                paused = false;
                pauseButton.setImageResource(R.drawable.ic_music_pause);
            }
        });
        resingButton.setOnClickListener(v -> replay.launchReplay(this, new ArrayList<>(lyrics.subList(begin, end + 1))));
    }

    /** A line before or after the chosen ones widens the choice to it; a chosen one starts it anew. */
    private void choose(int position) {
        // Begin 3 and end 5: a tap on 8 gives choose(3, 8), a tap on 1 gives choose(1, 5), and a
        // tap on 4 gives choose(4, 4).
        if (position < begin || position > end) {
            choose(Math.min(position, begin), Math.max(position, end));
        } else {
            choose(position, position);
        }
    }

    /** Chooses the lines from first to last: they are set apart and played back. */
    private void choose(int first, int last) {
        begin = first;
        end = last;
        adapter.notifyDataSetChanged();
        // The replay range runs from the first line's begintime to the last line's endtime.
        replay.setRange(lyrics.get(begin).begintime, lyrics.get(end).endtime);
        replay.seekToRepBegin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        replay.release();
    }
}
