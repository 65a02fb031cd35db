package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import app.util.ApiConfig;
import app.util.NavUIHelper;
import hsingserver.ApiServer;
import hsingserver.Backend;
import template.TemplateFactoryProducer;
import template.TemplateStoreProducer;
import template.TemplateViewModel;

/** A quick-sing work keeps its type and template on its work page. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingWorkPageTest {
    private Backend backend;
    private Backend.Account me;
    private JSONObject template;
    private ActivityController<QuickSingMvEditActivity> edit;
    private ActivityController<FriendsSongActivity> page;

    @Before
    public void started() throws Exception {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("qs-" + System.nanoTime(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        template = new JSONObject().put("id", (int) (System.nanoTime() % 1000000) + 9000000).put("name", "Dusk").put("type", 1);
        backend.list("mv_templates").add(0, template);
    }

    @After
    public void close() {
        backend.list("mv_templates").remove(template);
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (edit != null) {
            edit.pause().stop().destroy();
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
    public void aQuickSingMvWithATemplateReadsAsATemplatedMv() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144); // 1 GB free
        Files.write(Paths.get(ApiConfig.RECORD_PCM_FILE), new byte[176400]);
        Files.write(Paths.get(ApiConfig.ACCOMPANY_PCM_FILE), new byte[176400]);
        Song song = new Song();
        song.SongName = "Moon River";
        edit = Robolectric.buildActivity(QuickSingMvEditActivity.class, new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song)
                .putExtra(QuickSingActivity.EXTRA_SCORE, 92).putExtra(QuickSingActivity.EXTRA_TYPE, 1)).setup();
        TemplateViewModel material = new ViewModelProvider(TemplateStoreProducer.INSTANCE.invoke(), TemplateFactoryProducer.INSTANCE.invoke()).get(TemplateViewModel.class);
        edit.get().findViewById(R.id.loadingLayout).performClick(); // the template reload, when none is chosen yet
        assertTrue(Waits.until(() -> material.getMSelectedTemplate().getValue() != null));
        edit.get().findViewById(R.id.publish).performClick();
        assertTrue(Waits.until(() -> published() != null));

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(published().getInt("id"));
        NavUIHelper.openFriendsSong(ids, 0, 0);
        Intent opened = shadowOf(HSingApplication.getInstance()).getNextStartedActivity();
        page = Robolectric.buildActivity(FriendsSongActivity.class, opened).setup();
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentSong() != null));
        SongFriendsCircleItem shown = HSingApplication.getInstance().getMediaService().getCurrentSong();
        assertEquals(1, shown.mType);
        assertEquals(View.GONE, page.get().findViewById(R.id.top_mask).getVisibility()); // the mask of an MV without a template
        assertEquals(material.getTemplateId(), shown.tid);
    }
}
