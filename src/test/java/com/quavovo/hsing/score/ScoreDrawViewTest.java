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
        view.loadData(null, false, true, new LinkedList<LyricObject>(), 0, -1, -1);
        view.pause();
        assertEquals(1, ended[0]);
        File result = new File(context.getFilesDir(), Constants.RecordScoreResult);
        assertTrue(result.exists());
        assertEquals("0 1 1 0", Files.readAllLines(result.toPath()).get(0));
    }
}
