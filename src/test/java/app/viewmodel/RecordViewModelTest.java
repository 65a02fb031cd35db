/*
 * Runs a recording over an accompaniment file of ten zero frames of 3528 bytes each. The test
 * starts with a LevelListener, waits for the duration to reach 200 and then stops the recording.
 * It expects one level callback per frame, 20 ms per frame, and a record file the same size as the
 * accompaniment.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.ApiConfig;
import audio.LevelListener;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordViewModelTest {

    @Test
    public void aRecordingRunsOverTheAccompanimentTwentyMillisecondsAFrame() throws Exception {
        try (FileOutputStream out = new FileOutputStream(ApiConfig.ACCOMPANY_PCM_FILE)) {
            // 3528 × 10 = 35,280 bytes, which is ten frames, so at 20 ms a frame the recording
            // ends at 200.
            out.write(new byte[3528 * 10]);
        }
        RecordViewModel model = new RecordViewModel();
        int[] levels = {0};

        assertTrue(model.startRecording(new LevelListener() {
            @Override
            public void onLevel(float level) {
                levels[0]++;
            }

            @Override
            public void onActive(boolean active) {
            }
        }, null, 0));
        // Polls up to 300 times, 10 ms apart, until the duration reaches 200.
        for (int i = 0; i < 300 && model.getRecordDuration() < 200; i++) {
            Thread.sleep(10);
        }

        assertEquals(200, model.getRecordDuration());
        model.stopRecording();
        assertEquals(10, levels[0]);
        // The record file holds one frame for each accompaniment frame.
        assertEquals(3528 * 10, new File(ApiConfig.RECORD_PCM_FILE).length());
    }
}
