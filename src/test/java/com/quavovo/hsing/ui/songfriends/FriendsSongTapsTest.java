package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.KRoomWrapperActivity;
import com.quavovo.hsing.activity.ListenersActivity;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.PrivateChatV2Activity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.util.RoomManager;

import hsingserver.ApiServer;
import hsingserver.Backend;

/** A work page's tabs, counts and singer's follow icon, tapped: each reaches the handler its id names. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongTapsTest {
    private Backend backend;
    private Backend.Account me;
    private Backend.Account fan;
    private int sid;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-971" + System.nanoTime() % 1000000, "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        fan = backend.register("+886-972" + System.nanoTime() % 1000000, "pw");
        sid = (int) (System.nanoTime() % 100000) * 10 + 3700000;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private FriendsSongActivity open(int singer) throws Exception {
        backend.list("works").add(new JSONObject().put("sid", sid).put("uid", singer).put("song_name", "Moon River"));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(sid);
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        FriendsSongActivity activity = controller.get();
        assertTrue(Waits.until(() -> "Moon River".contentEquals(String.valueOf(activity.getToolbar().getTitle()))));
        return activity;
    }

    @Test
    public void theLikesTabListsWhoLikedTheWork() throws Exception {
        backend.list("song_likes:" + sid).add(fan.uid);
        FriendsSongActivity activity = open(fan.uid);
        activity.findViewById(R.id.good_count).performClick();

        RecyclerView likes = activity.findViewById(R.id.gift_list);
        FriendsGoodAdapter shown = (FriendsGoodAdapter) likes.getAdapter();
        assertTrue(Waits.until(() -> shown.getDataList().size() == 1));
        assertEquals(fan.uid, shown.getDataList().get(0).uid);
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_list).getVisibility());
    }

    @Test
    public void theRoomEntryOpensTheSingersRoom() throws Exception {
        JSONObject room = new JSONObject().put("rid", sid + 7).put("rname", "Fan's Hall").put("uid", fan.uid).put("pic_url", "");
        backend.list("party_rooms").add(room);
        Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());
        try {
            FriendsSongActivity activity = open(fan.uid);
            activity.findViewById(R.id.kroom_layout).performClick();

            Intent[] started = new Intent[1];
            assertTrue(Waits.until(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null && KRoomWrapperActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }));
            assertEquals(sid + 7, ((KRoom) started[0].getSerializableExtra("extra_kroom_info")).getRid());
        } finally {
            KRoomHandler.getInstance().closeRoom(true);
            backend.list("party_rooms").remove(room);
        }
    }

    @Test
    public void theFollowIconFollowsTheSingerThenOpensAChatWithThem() throws Exception {
        FriendsSongActivity activity = open(fan.uid);
        View icon = activity.findViewById(R.id.iv_focus_chat);

        icon.performClick();
        assertTrue(Waits.until(() -> backend.list("follows:" + me.uid).contains(fan.uid) && RoomManager.getInstance().isFollowing(fan.uid)));
        shadowOf(Looper.getMainLooper()).idle();

        icon.performClick();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && (started.getComponent() == null || !PrivateChatV2Activity.class.getName().equals(started.getComponent().getClassName()))) {
        }
        assertNotNull(started);
    }

    @Test
    public void theSingerTapsTheListenCountToSeeWhoListened() throws Exception {
        FriendsSongActivity activity = open(me.uid);
        activity.findViewById(R.id.heard_count).performClick();

        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null
                && (started.getComponent() == null || !ListenersActivity.class.getName().equals(started.getComponent().getClassName()))) {
        }
        assertNotNull(started);
        assertEquals(sid, started.getIntExtra("song_id", 0));
    }
}
