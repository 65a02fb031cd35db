package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;

import template.TemplateFactoryProducer;
import template.TemplateViewModel;

/** Leaving the playback screen drops the photos picked for its work, so the next work starts without them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackClosePhotosTest {
    private PlaybackActivity playback;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @After
    public void closed() {
        if (playback != null && !playback.isDestroyed()) playback.finish();
    }

    @Test
    public void leavingTheScreenDropsThePickedPhotos() throws Exception {
        playback = PlaybackActivityTest.openPlayback(PlaybackActivityTest.recordedSong(3));
        TemplateViewModel templates = new ViewModelProvider(HSingApplication.getInstance().getViewModelStore(),
                TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        ArrayList<SelectedPhoto> photos = new ArrayList<>();
        photos.add(new SelectedPhoto(0, System.currentTimeMillis(), "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null));
        templates.getSelectedPhotos().setValue(photos);

        // back asks through the exit dialog; yes leaves the screen
        playback.onBackPressed();
        ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), playback.getString(R.string.yes)).performClick();
        assertTrue(playback.isFinishing());
        assertEquals(1, templates.getSelectedPhotos().getValue().size());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(playback);

        assertNull(templates.getSelectedPhotos().getValue());
    }
}
