/*
 * Robolectric tests of the partial re-record screen, SelectLyricActivity. openPlayback writes the
 * voice file and the length header of the audio file, then opens PlaybackActivity through
 * PlaybackActivityTest's helper. chooseLines fills the shared lyric cache with three 15 s lines
 * from 02:00, taps replace-record and builds the screen from the intent that is started. The tests
 * reach the screen's Player through the RecordedReplayController view model and check its
 * position, pause and resume, looping, the line colours, and the begin, end and lyric extras
 * handed to KMusicActivity or, for a quick-sing take, to QuickSingActivity.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.KMusicActivity;
import com.quavovo.hsing.ui.recorded.PlaybackActivity;
import com.quavovo.hsing.ui.recorded.PlaybackActivityTest;
import com.quavovo.hsing.ui.recorded.QuickSingViewModel;
import com.quavovo.hsing.ui.recorded.RecordedReplayController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import app.util.ApiConfig;
import app.util.StringFormatter;
import audio.AuthorCallback;
import audio.Player;
import common.LyricScore;

/** The partial re-record of a recording: its chosen lines are played back, paused, and sung again. */
@RunWith(RobolectricTestRunner.class)
public class SelectLyricActivityTest {
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * For example, line(135000, 150000) has a timeLine of 15000 and the text "Words at 135", so
     * the tests can find each line by its start in seconds.
     */
    private static LyricObject line(long begin, long end) {
        LyricObject line = new LyricObject();
        line.begintime = begin;
        line.endtime = end;
        line.timeLine = end - begin;
        line.lrc = "Words at " + begin / 1000;
        return line;
    }

    /** The playback screen of a ten-minute song recorded whole, opened as the record screen's replay opens it. */
    private static PlaybackActivity openPlayback() throws Exception {
        // The id and name are made per run, and the remainder keeps the id within int range.
        Song song = Song.parseToSong(new JSONObject().put("song_id", (int) (System.nanoTime() % 1_000_000_000L))
                .put("song_name", "Replace " + System.nanoTime()).put("erlo", 600));
        try (RandomAccessFile voice = new RandomAccessFile(new File(ApiConfig.VOICE_PATH), "rw")) {
            // The voice file is set to 264600 bytes.
            voice.setLength(44100L * 2 * 3);
        }
        // The recorder's length header: 600000 ms of 16-bit stereo.
        try (RandomAccessFile audio = new RandomAccessFile(new File(ApiConfig.audioFile), "rw")) {
            // 600000 * 44.1 * 4 is 105,840,000, written as a long at the start of the file.
            audio.writeLong((long) (600000 * 44.1 * 4));
        }
        return PlaybackActivityTest.openPlayback(song);
    }

    /** The partial re-record of the playback screen, with the lines 02:00 to 02:30 chosen. */
    private static SelectLyricActivity chooseLines(PlaybackActivity playback) {
        // ScoreCache is static, so a fresh list keeps lines from another test out of the choice.
        LyricScore.ScoreCache.lyrics = new ArrayList<>();
        LyricScore.ScoreCache.lyrics.add(line(120000, 135000));
        LyricScore.ScoreCache.lyrics.add(line(135000, 150000));
        LyricScore.ScoreCache.lyrics.add(line(150000, 165000));
        playback.findViewById(R.id.tvReplaceRecord).performClick();
        // The replace tap starts SelectLyricActivity; its intent is taken from the playback
        // screen's shadow and used to build the screen.
        Intent chosen = shadowOf(playback).getNextStartedActivity();
        assertEquals(SelectLyricActivity.class.getName(), chosen.getComponent().getClassName());
        return Robolectric.buildActivity(SelectLyricActivity.class, chosen).setup().get();
    }

    private static Player player(SelectLyricActivity screen) {
        // ViewModelProvider returns the controller the screen already created in its store, so
        // this is the player the screen drives.
        return RecordedReplayController.getPlayer(new ViewModelProvider(screen).get(RecordedReplayController.class));
    }

    @Test
    public void theChosenLinesArePlayedBackPausedAndSungAgain() throws Exception {
        PlaybackActivity playback = openPlayback();
        SelectLyricActivity screen = chooseLines(playback);

        // The playback starts at the first chosen line.
        Player player = player(screen);
        assertTrue(player.isPlaying());
        long position = player.getMillisecond();
        // The position must fall inside the two chosen lines, 120000 to before 150000.
        assertTrue("at " + position + " of " + player.getDuration(), position >= 120000 && position < 150000);

        // Its progress reaches the screen each second.
        ViewGroup frame = screen.findViewById(R.id.frame_layout);
        // The control panel is the frame's last child: its child 0 shows the time, child 1 toggles
        // pause and child 2 sings again.
        ViewGroup panel = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
        // A second of looper time passes, so the screen's per-second update runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = ((TextView) panel.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.compareTo(StringFormatter.formatTime(120000)) >= 0 && shown.compareTo(StringFormatter.formatTime(150000)) < 0);

        panel.getChildAt(1).performClick();
        // One tap pauses and a second resumes the same player.
        assertFalse(player.isPlaying());
        panel.getChildAt(1).performClick();
        assertTrue(player.isPlaying());

        // Singing again opens the record screen for the two chosen lines.
        panel.getChildAt(2).performClick();
        Intent resing = shadowOf(screen).getNextStartedActivity();
        assertEquals(KMusicActivity.class.getName(), resing.getComponent().getClassName());
        // The begin is the first chosen line's start, 120000, and the end is the second line's
        // end, 150000, so two lines are passed.
        assertEquals(120000L, resing.getLongExtra("extra_rep_begin", 0));
        assertEquals(150000L, resing.getLongExtra("extra_rep_end", 0));
        assertEquals(2, ((ArrayList<?>) resing.getSerializableExtra("extra_lyric")).size());
        assertEquals(((Song) playback.getIntent().getSerializableExtra("song")).getSongName(), ((Song) resing.getSerializableExtra("song")).getSongName());
    }

    /** The shown line of the screen that reads text, and its colour. */
    private static int colour(SelectLyricActivity screen, String text) {
        // The looper is run first, so the colour read reflects the latest tap.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShownTexts.find(screen.getWindow().getDecorView(), text)).getCurrentTextColor();
    }

    @Test
    public void theLyricsLinesAreListedAndTheLinesChosenAreSungAgain() throws Exception {
        SelectLyricActivity screen = chooseLines(openPlayback());
        // The first choice, the first two lines, stands apart from the third.
        assertEquals(colour(screen, "Words at 120"), colour(screen, "Words at 135"));
        assertNotEquals(colour(screen, "Words at 135"), colour(screen, "Words at 150"));

        // A tap on a chosen line starts the choice anew from it, one on a later line widens it to that.
        ShownTexts.find(screen.getWindow().getDecorView(), "Words at 135").performClick();
        ShownTexts.find(screen.getWindow().getDecorView(), "Words at 150").performClick();
        assertNotEquals(colour(screen, "Words at 120"), colour(screen, "Words at 135"));
        assertEquals(colour(screen, "Words at 135"), colour(screen, "Words at 150"));

        // Singing again sings the two lines chosen.
        ShownTexts.find(screen.getWindow().getDecorView(), "Sing again").performClick();
        Intent resing = shadowOf(screen).getNextStartedActivity();
        assertEquals(KMusicActivity.class.getName(), resing.getComponent().getClassName());
        // The new choice runs from 135000 to the end of the 150 line, 165000, and holds two lines,
        // the first of which is "Words at 135".
        assertEquals(135000L, resing.getLongExtra("extra_rep_begin", 0));
        assertEquals(165000L, resing.getLongExtra("extra_rep_end", 0));
        assertEquals("Words at 135", ((ArrayList<LyricObject>) resing.getSerializableExtra("extra_lyric")).get(0).lrc);
        assertEquals(2, ((ArrayList<?>) resing.getSerializableExtra("extra_lyric")).size());
    }

    @Test
    public void atTheEndOfTheChosenLinesThePlaybackGoesBackToTheirStart() throws Exception {
        SelectLyricActivity screen = chooseLines(openPlayback());
        // The player keeps time on the wall clock, the end of the lines comes on the looper's.
        Thread.sleep(1500);
        // After 1.5 s of wall time the player is at least 120000 + 1500 = 121500.
        assertTrue(player(screen).getMillisecond() >= 121500);

        // Thirty seconds of looper time run past the end at 150000, and the playback is expected
        // back within the first second after 120000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long position = player(screen).getMillisecond();
        assertTrue("at " + position, position >= 120000 && position < 121000);
    }

    @Test
    public void aQuickSingTakeIsSungAgainOnTheQuickSingScreen() throws Exception {
        Song song = Song.parseToSong(new JSONObject().put("song_id", (int) (System.nanoTime() % 1_000_000_000L))
                .put("song_name", "Quick " + System.nanoTime()).put("erlo", 600));
        try (FileWriter lyric = new FileWriter(new File(ApiConfig.LYRIC_DIR, String.valueOf(song.SongId)))) {
            // The take from 01:00 to 01:30 covers the lines b, c and d, at 60, 70 and 80 s; a is
            // before it and e after.
            lyric.write("[00:50.00]a\n[01:00.00]b\n[01:10.00]c\n[01:20.00]d\n[01:40.00]e\n");
        }
        try (RandomAccessFile audio = new RandomAccessFile(new File(ApiConfig.audioFile), "rw")) {
            // The same header as in openPlayback is written: 105,840,000 as a long.
            audio.writeLong((long) (600000 * 44.1 * 4));
        }
        // The edit screen of a quick-sing take of 01:00 to 01:30.
        Intent take = new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, 92)
                .putExtra(QuickSingActivity.EXTRA_START_MS, 60000L).putExtra(QuickSingActivity.EXTRA_END_MS, 90000L)
                .putExtra(QuickSingActivity.EXTRA_RECORD_MODE, 2);
        // Record mode 2 and the take's bounds of 60000 to 90000 travel on the edit screen's
        // intent.
        QuickSingMusicEditActivity edit = Robolectric.buildActivity(QuickSingMusicEditActivity.class, take).setup().get();
        edit.findViewById(R.id.quickReplaceRecordTv).performClick();
        Intent chosen = shadowOf(edit).getNextStartedActivity();
        assertEquals(SelectLyricActivity.class.getName(), chosen.getComponent().getClassName());
        SelectLyricActivity screen = Robolectric.buildActivity(SelectLyricActivity.class, chosen).setup().get();
        // The take's recording mode comes along with its lines.
        assertEquals(2, new ViewModelProvider(screen).get(QuickSingViewModel.class).mode());

        // The take's first two lines (01:00 to 01:20) are sung again from the quick-sing screen.
        ViewGroup frame = screen.findViewById(R.id.frame_layout);
        ((ViewGroup) frame.getChildAt(frame.getChildCount() - 1)).getChildAt(2).performClick();
        Intent resing = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuickSingActivity.class.getName(), resing.getComponent().getClassName());
        // The offset 60000 and the end 80000 span the first two lines of the take, b from 60 s and
        // c up to 80 s.
        assertEquals(60000L, resing.getLongExtra(QuickSingActivity.EXTRA_SONG_OFFSET, 0));
        assertEquals(80000L, resing.getLongExtra(QuickSingActivity.EXTRA_END_TIME, 0));
        // The quick extras keep the whole take's bounds, 60000 to 90000, alongside the re-sung
        // range, and extra_replace marks the run as a replacement.
        assertEquals(60000L, resing.getLongExtra("extra_quick_begin", 0));
        assertEquals(90000L, resing.getLongExtra("extra_quick_end", 0));
        assertTrue(resing.getBooleanExtra("extra_replace", false));
    }
}
