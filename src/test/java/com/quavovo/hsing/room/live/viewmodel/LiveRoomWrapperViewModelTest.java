package com.quavovo.hsing.room.live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.model.LiveRoomPrepareData;

import fk.BackpackRepository;
import hsingserver.ApiServer;
import hsingserver.Backend;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rooms the live room pager swipes through, loaded from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWrapperViewModelTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static JSONObject room(int uid, String cover) throws Exception {
        return new JSONObject().put("uid", uid).put("rid", uid).put("cover", cover).put("title", "t" + uid);
    }

    @Test
    public void theAnchorsRoomComesFirstAndTheOthersFollowOnce() throws Exception {
        Backend backend = ApiServer.start().backend();
        List<Object> live = backend.list("live_rooms");
        live.clear();
        live.add(room(9101, "c1"));
        live.add(room(9102, "c2"));
        live.add(room(9103, "c3"));

        LiveRoomWrapperViewModel model = new LiveRoomWrapperViewModel(new BackpackRepository(null, null, null, null));
        model.loadRooms(0, 9102);

        assertTrue(waitFor(() -> model.getPrepareData().getValue() != null));
        List<LiveRoomPrepareData> rooms = model.getPrepareData().getValue();
        assertEquals(3, rooms.size());
        assertEquals(9102, rooms.get(0).getRid());
        assertEquals(9101, rooms.get(1).getRid());
        assertEquals("c1", rooms.get(1).getCover());
        assertEquals(9103, rooms.get(2).getRid());
        assertEquals(2, model.getRoomCount());
    }
}
