package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavovo.hsing.model.KRoom;

import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KRoomManagerTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aRoomAskedForByItsIdComesToTheCallbacksWithThatId() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("party_rooms").add(new JSONObject().put("rid", 4711).put("rname", "Friday songs").put("users", 3));
        List<String> heard = new ArrayList<>();
        KRoomManager.getInstance().addRoomListCallback((success, id, rooms) -> {
            if (id == 4711) {
                heard.add(success + " " + rooms.size() + " " + rooms.get(0).rname);
            }
        });
        KRoomManager.getInstance().requestRoom("4711", true, true);
        assertTrue(waitFor(() -> heard.size() == 1));
        assertEquals("true 1 Friday songs", heard.get(0));
    }

    @Test
    public void anUnknownRoomIsAFailureWithoutRooms() throws Exception {
        ApiServer.start();
        List<ArrayList<KRoom>> answers = new ArrayList<>();
        List<Boolean> results = new ArrayList<>();
        KRoomManager.getInstance().addRoomListCallback((success, id, rooms) -> {
            if (id == 99887) {
                results.add(success);
                answers.add(rooms);
            }
        });
        KRoomManager.getInstance().requestRoom("99887", true, true);
        assertTrue(waitFor(() -> results.size() == 1));
        assertFalse(results.get(0));
        assertTrue(answers.get(0).isEmpty());
    }
}
