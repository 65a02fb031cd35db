/*
 * Checks that the my-room screen lists the user's own party room and that a tap on it starts
 * KRoomWrapperActivity for that room. A room owned by a fresh account is added to the backend's
 * party_rooms list. KRoomHandler's private context is pointed at the Robolectric application. The
 * screen is then started, the room name's parent view is clicked, and the next started intent is
 * read. The handler's room is closed at the end.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My room" of the Karaoke tab's room menu: the user's own room, which a tap enters. */
@RunWith(RobolectricTestRunner.class)
public class MyRoomActivityTest {

    @Test
    public void theUsersOwnRoomShowsAndATapOpensItsPage() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-971" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // A room id of 810000 plus the clock's last five digits, so repeated runs rarely reuse
        // one; a nanoTime ending in 12345 gives 822345.
        int rid = 810000 + (int) (System.nanoTime() % 100000);
        backend.list("party_rooms").add(new JSONObject().put("rid", rid).put("rname", "Ann's Parlour").put("uid", me.uid).put("pic_url", "").put("users", 0));
        // KRoomHandler is reached as a singleton, and its private context field is set by
        // reflection so the handler has a Context under Robolectric.
        java.lang.reflect.Field context = KRoomHandler.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(KRoomHandler.getInstance(), RuntimeEnvironment.getApplication());

        // As the room menu opens it.
        MyRoomActivity activity = Robolectric.buildActivity(MyRoomActivity.class, new Intent(HSingApplication.getInstance(), MyRoomActivity.class)).setup().get();
        View[] room = new View[1];
        // The one-element array lets the lambda pass the found text view out, and the click is
        // then sent to that view's parent.
        assertTrue(Waits.until(() -> (room[0] = ShownTexts.find(activity.getWindow().getDecorView(), "Ann's Parlour")) != null));
        ((View) room[0].getParent()).performClick();

        Intent[] started = new Intent[1];
        assertTrue(Waits.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(KRoomWrapperActivity.class.getName(), started[0].getComponent().getClassName());
        // The intent carries the room as a serialized KRoom under extra_kroom_info, and its rid
        // must be the one seeded above.
        assertEquals(rid, ((KRoom) started[0].getSerializableExtra("extra_kroom_info")).getRid());
        KRoomHandler.getInstance().closeRoom(true);
    }
}
