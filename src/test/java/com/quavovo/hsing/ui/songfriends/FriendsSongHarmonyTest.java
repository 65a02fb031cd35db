package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.ui.harmony.model.Harmony;
import com.quavovo.hsing.ui.harmony.model.HarmonyList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import harmony.HarmonyViewModel;
import hsingserver.ApiServer;
import hsingserver.Backend;
import kotlin.Pair;

/** A work page's harmony takes: the list from the server, and praising one. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongHarmonyTest {
    private Backend backend;
    private Backend.Account me;
    private int sid;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-979" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Backend.Account singer = backend.register("+886-976" + System.nanoTime() % 1000000, "pw");
        sid = (int) (System.nanoTime() % 100000) * 10 + 2700000;
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Blue Moon"));
        backend.list("harmonies:" + sid).add(new JSONObject().put("id", sid + 1).put("uid", singer.uid).put("sid", sid));
        backend.list("harmonies:" + sid).add(new JSONObject().put("id", sid + 2).put("uid", me.uid).put("sid", sid));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theWorksHarmoniesShowAndAPraiseIsKept() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        HarmonyViewModel model = new ViewModelProvider(controller.get()).get(HarmonyViewModel.class);
        assertTrue(Waits.until(() -> model.getHarmonyListResult().getValue() != null));
        Pair<Integer, HarmonyList> shown = model.getHarmonyListResult().getValue();
        assertEquals(sid, (int) shown.getFirst());
        assertEquals(2, shown.getSecond().harmonyWrapperList.size());
        Harmony newest = shown.getSecond().harmonyWrapperList.get(0).getHarmony();
        assertEquals(sid + 2, newest.getId());
        assertEquals(me.uid, newest.getUserInfo().uid);

        model.likeHarmony(sid, newest.getId());
        assertTrue(Waits.until(() -> newest.getPraised() == 1));
        assertEquals(1, newest.getPraisednum());
        assertTrue(backend.list("harmony_praises:" + newest.getId()).contains(me.uid));
    }
}
