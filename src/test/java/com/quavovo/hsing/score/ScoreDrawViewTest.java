/*
 * Tests ScoreDrawView's pause and the per-line score totals it computes. A record-end listener
 * counts its calls in a one-element array, because a lambda can only capture effectively final
 * locals. The pause tests check that the listener fires once whether or not the view is recording,
 * and that a recording pause writes a score file under the app's files directory. The last test
 * loads a pitch JSON file with a lyric list and checks the time summed into a line's totalScoreMs.
 */
package com.quavovo.hsing.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavovo.hsing.model.LyricObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import app.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class ScoreDrawViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pauseWithoutRecordingEndsAtOnce() {
        ScoreDrawView view = new ScoreDrawView(context, null);
        int[] ended = {0};
        view.setRecordEndListener(() -> ended[0]++);
        view.pause();
        assertEquals(1, ended[0]);
    }

    @Test
    public void pauseWhileRecordingWritesTheScoreThenEnds() throws Exception {
        ScoreDrawView view = new ScoreDrawView(context, null);
        int[] ended = {0};
        view.setRecordEndListener(() -> ended[0]++);
        // The pitch file is null and the lyric list is empty; the third argument set to true is
        // what makes this a recording pause, unlike the first test.
        view.loadData(null, false, true, new LinkedList<LyricObject>(), 0, -1, -1);
        view.pause();
        assertEquals(1, ended[0]);
        File result = new File(context.getFilesDir(), Constants.RecordScoreResult);
        assertTrue(result.exists());
        // Only the first line is checked, against the exact text the view writes for a null pitch
        // file and no lyrics.
        assertEquals("0 1 1 0", Files.readAllLines(result.toPath()).get(0));
    }

    @Test
    public void aLinesTotalIsThePitchTimeInsideIt() throws Exception {
        File pitch = File.createTempFile("pitch", ".json");
        Files.write(pitch.toPath(), "[{\"startTime\":1000,\"lastTime\":1100,\"level\":3,\"position\":3},{\"startTime\":1200,\"lastTime\":2600,\"level\":3,\"position\":3}]".getBytes());
        LinkedList<LyricObject> lyrics = new LinkedList<>();
        // The title line, which loadData drops.
        lyrics.add(new LyricObject());
        LyricObject line = new LyricObject();
        // A begintime and timeLine of 1000 put the line's end at 2000. The word reaching 3000 does
        // not extend it, or the second segment would add 1400 rather than 800.
        line.begintime = 1000;
        line.timeLine = 1000;
        LyricObject.Word word = new LyricObject.Word();
        word.startTime = 1000;
        word.endTime = 3000;
        line.wordList.add(word);
        lyrics.add(line);
        ScoreDrawView view = new ScoreDrawView(context, null);
        view.loadData(pitch, false, false, lyrics, 0, -1, -1);
        // The screens give the list again after loading, as KRoomTopLayout does.
        view.setOriginLyricList(lyrics);
        // 100 ms of the first segment and the 800 ms of the second before the line ends at 2000.
        assertEquals(900, line.totalScoreMs);
    }
}
