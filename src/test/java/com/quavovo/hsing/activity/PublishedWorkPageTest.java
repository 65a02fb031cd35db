package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A work published on the upload page keeps, on its work page, the mode (chorus) and type (MV) it was published with. */
@RunWith(RobolectricTestRunner.class)
public class PublishedWorkPageTest {
    private Backend backend;
    private Backend.Account me;
    private ActivityController<UploadWorksActivity> upload;
    private ActivityController<FriendsSongActivity> page;

    @Before
    public void started() {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("publish-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
    }

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (upload != null) {
            upload.pause().stop().destroy();
        }
    }

    private JSONObject published() {
        List<Object> works = backend.list("works");
        synchronized (works) {
            for (Object o : works) {
                if (((JSONObject) o).optInt("uid") == me.uid) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    @Test
    public void aPublishedChorusMvShowsItsChorusSectionAndMvMask() throws Exception {
        MySong song = new MySong();
        song.SongName = "Moon River";
        song.timeSpan = String.valueOf(System.nanoTime());
        song.mScore = "4200";
        song.mode = 2;
        song.type = 1;
        upload = Robolectric.buildActivity(UploadWorksActivity.class, new Intent().putExtra("song", song)).setup();
        upload.get().findViewById(R.id.publish).performClick();
        assertTrue(Waits.until(() -> published() != null));

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(published().getInt("id"));
        NavUIHelper.openFriendsSong(ids, 0, 0);
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        assertEquals(FriendsSongActivity.class.getName(), opened.getComponent().getClassName());
        page = Robolectric.buildActivity(FriendsSongActivity.class, opened).setup();

        View chorusCount = page.get().findViewById(R.id.chorus_count_layout);
        View mask = page.get().findViewById(R.id.top_mask);
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentSong() != null));
        assertTrue(Waits.until(() -> chorusCount.getVisibility() == View.VISIBLE && mask.getVisibility() == View.VISIBLE));
    }
}
