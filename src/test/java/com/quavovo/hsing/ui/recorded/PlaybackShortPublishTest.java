package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.SaveSongActivity;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.recorded.material.SelectedPhoto;
import com.quavovo.hsing.views.ConfirmDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.util.ApiConfig;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateFactoryProducer;
import template.TemplateViewModel;

/** Publishing a take shorter than a minute from the playback screen: the work is saved and goes to the save page. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackShortPublishTest {
    private PlaybackActivity playback;
    private ActivityController<SaveSongActivity> save;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    @After
    public void closed() {
        if (save != null) save.pause().stop().destroy();
        if (playback != null && !playback.isDestroyed()) playback.finish();
        ApiServer.start().backend().list("mv_templates").removeIf(t -> "Short".equals(((JSONObject) t).optString("name")));
    }

    @Test
    public void aShortPublishedTakeIsSavedAndOpensTheSavePage() throws Exception {
        Online.set();
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        Files.deleteIfExists(Paths.get(ApiConfig.cacheDir, "music.hsing"));
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-912" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        int tid = (int) (System.nanoTime() % 1000000) + 8000000;
        backend.list("mv_templates").add(new JSONObject().put("id", tid).put("vip", 0).put("name", "Short").put("type", 1));
        Song song = PlaybackActivityTest.recordedSong(30);
        playback = PlaybackActivityTest.openPlayback(song);
        TemplateViewModel templates = new ViewModelProvider(HSingApplication.getInstance().getViewModelStore(),
                TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        assertTrue(Waits.until(() -> !templates.isLoading(-1)));
        templates.requestTemplate(tid, true);
        assertTrue(Waits.until(() -> !templates.isLoading(-1) && templates.getTemplateId() == tid));
        ArrayList<SelectedPhoto> photos = new ArrayList<>();
        photos.add(new SelectedPhoto(0, System.currentTimeMillis(), "a.jpg", null, null, Uri.parse("file:///a.jpg"), null, 0, 0, null));
        templates.getSelectedPhotos().setValue(photos);

        playback.findViewById(R.id.tvPublish).performClick();
        String tip = playback.getString(R.string.share_works_tip);
        Dialog[] shown = new Dialog[1];
        assertTrue(Waits.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof ConfirmDialog && shown[0].isShowing()
                && ShownTexts.find(shown[0].getWindow().getDecorView(), tip) != null));
        ShownTexts.find(shown[0].getWindow().getDecorView(), playback.getString(R.string.ok)).performClick();

        Intent next = shadowOf(playback).getNextStartedActivity();
        assertEquals(SaveSongActivity.class.getName(), next.getComponent().getClassName());
        MySong work = (MySong) next.getSerializableExtra("mySong");
        assertNotNull(work);
        assertEquals(30000, work.songTime);
        assertEquals(song.getSongName(), ((Song) next.getSerializableExtra("song")).getSongName());
        assertTrue(new File(ApiConfig.musicDir, work.timeSpan + ".hsing").isFile());
        // kept on the phone for publishing, as the store keeps a work the user did not save by the save button
        assertTrue(new File(ApiConfig.MySong, work.timeSpan + ".draft").isFile());
        save = Robolectric.buildActivity(SaveSongActivity.class, next).setup();
        assertTrue(!save.get().isFinishing());
    }
}
