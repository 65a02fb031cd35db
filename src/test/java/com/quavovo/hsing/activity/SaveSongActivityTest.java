/*
 * Opens SaveSongActivity with a MySong as the playback and quick-sing edit screens pass it, then
 * checks that opening alone writes "<timeSpan>.song" under ApiConfig.MySong and shows the song
 * name and the saved text. A tap on the publish text is expected to start UploadWorksActivity with
 * the same work under the "song" extra.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.ApiConfig;

/** The save page that the playback and quick-sing edit screens open: the work is kept on the phone and can be published from there. */
@RunWith(RobolectricTestRunner.class)
public class SaveSongActivityTest {

    @Test
    public void theWorkIsKeptAndPublishOpensTheUploadPage() throws Exception {
        HSingApplication.launchState = 1;
        MySong mySong = new MySong();
        // timeSpan names the saved file, and nanoTime makes it new on each run, so the isFile
        // check cannot be met by a file left by an earlier run.
        mySong.timeSpan = String.valueOf(System.nanoTime());
        mySong.SongName = "Moon River";
        Intent intent = new Intent(HSingApplication.getContext(), SaveSongActivity.class)
                .putExtra("mySong", mySong).putExtra("song", new Song());
        SaveSongActivity activity = Robolectric.buildActivity(SaveSongActivity.class, intent).setup().get();

        // The file already exists once setup() returns, so saving happens while the screen opens,
        // before any tap.
        assertTrue(new File(ApiConfig.MySong, mySong.timeSpan + ".song").isFile());
        assertNotNull(ShownTexts.find(activity.getWindow().getDecorView(), "Moon River"));
        assertNotNull(ShownTexts.find(activity.getWindow().getDecorView(), activity.getString(R.string.save_success)));
        ShownTexts.find(activity.getWindow().getDecorView(), activity.getString(R.string.go_publish)).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadWorksActivity.class.getName(), started.getComponent().getClassName());
        // The extra is compared by timeSpan because the MySong comes back from the intent as a
        // deserialized copy.
        assertEquals(mySong.timeSpan, ((MySong) started.getSerializableExtra("song")).timeSpan);
    }
}
