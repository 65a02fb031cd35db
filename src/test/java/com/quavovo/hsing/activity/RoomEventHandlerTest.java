/*
 * Robolectric tests of RoomEventHandler against the in-process backend and the KRooms registry of
 * rooms. Before each test an owner is registered and given a session, a room is created under the
 * next rid, the client joins it through KRoomJNI.JoinRoomTransServer, and a listener is attached
 * that records each callback as one string in heard. Tests call the handler's requests, wait for
 * the matching strings, and check the backend's lists "kroom_muted", "kroom_admins:<rid>" and
 * "kroom_banned:<rid>". The after step unregisters the handler and removes the owner from the
 * room, so a later test hears nothing from this room.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import JNI.pack.KRoomJNI;
import app.event.EventBus;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The K room's manage events: the room's info, muting and closing asked of the server, heard by the room's listener. */
@RunWith(RobolectricTestRunner.class)
public class RoomEventHandlerTest {
    /**
     * The counter is static, so it survives JUnit's new instance per test: each test gets a fresh
     * rid starting at 79000000.
     */
    private static int nextRid = 79000000;

    private Backend backend;
    private Backend.Account owner;
    private KRooms.Room room;
    private RoomEventHandler handler;
    /**
     * Callbacks are recorded in arrival order, so the tests can compare whole sequences.
     */
    private final List<String> heard = new ArrayList<>();

    /** Signed in as the owner of a K room that the client has entered. */
    @Before
    public void inMyRoom() {
        backend = ApiServer.start().backend();
        owner = backend.register("+886-979" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = owner.uid;
        app.token = backend.openSession(owner);
        // The room is created with the owner's uid as its owner.
        room = KRooms.get().room(nextRid++, owner.uid);
        // The client joins with the application's token, the same session the handler's requests
        // use.
        KRoomJNI.JoinRoomTransServer("", 0, owner.uid, app.token, "Owner", "", room.rid, "");
        handler = new RoomEventHandler().setListener(new RoomEventHandler.RoomListener() {
            @Override
            public void onFileReceived(File file) {
                heard.add("file");
            }

            @Override
            public void onRoomStateChanged(boolean online) {
                heard.add("online " + online);
            }

            @Override
            public void onMuteStateChanged(boolean muted) {
                heard.add("muted " + muted);
            }

            @Override
            public void onRoomManageInfo(ArrayList<UserInfo> admins, ArrayList<UserInfo> vips, ArrayList<UserInfo> singers,
                                         boolean canUpgrade, String freeMicCount, String conMicCount, String roomTheme,
                                         int total, String room_level, boolean voice_theme_show) {
                // Only the users' nicks, the two mic-count strings and total are recorded;
                // canUpgrade, roomTheme, room_level and voice_theme_show are left out of the
                // compared line.
                heard.add("admins " + nicks(admins) + " vips " + nicks(vips) + " singers " + nicks(singers)
                        + " kept " + freeMicCount + " banned " + conMicCount + " total " + total);
            }

            @Override
            public void onRoomClosed() {
                heard.add("closed");
            }
        });
    }

    @After
    public void leave() {
        handler.unregister();
        KRooms.get().leave(room.rid, owner.uid);
    }

    /**
     * nicks returns List.toString of the nicks, so two users give "[A, B]" and an empty list gives
     * "[]".
     */
    private static String nicks(List<UserInfo> users) {
        List<String> nicks = new ArrayList<>();
        for (UserInfo user : users) {
            nicks.add(user.nick);
        }
        // The bracketed form is what the expected strings in the tests spell out.
        return nicks.toString();
    }

    @Test
    public void theRoomsManageInfoIsHeard() throws Exception {
        Backend.Account admin = backend.register("+886-978" + Numbers.unique(), "pw");
        // The admin joins, so the room holds two users, the owner and the admin.
        KRooms.get().join(room.rid, admin.uid, "Admin", "", "");
        backend.list("kroom_admins:" + room.rid).add(admin.uid);
        // Banning one uid makes the banned count 1.
        backend.list("kroom_banned:" + room.rid).add(12345);
        // Putting the admin on mic 1 makes them the single singer.
        KRooms.get().addMic(room.rid, admin.uid, 1);

        handler.requestRoomInfo();

        assertTrue(Waits.until(() -> !heard.isEmpty()));
        // The traced result is admins [Admin] and singers [Admin] from the lists above, kept 0,
        // banned 1 and total 2 for the owner and the admin.
        assertEquals(List.of("admins [Admin] vips [] singers [Admin] kept 0 banned 1 total 2"), heard);
    }

    @Test
    public void theOwnerMutesAndUnmutesTheRoom() throws Exception {
        assertTrue(handler.isOwner());
        // Muting adds the rid to "kroom_muted" on the server, and the listener hears "muted true".
        handler.setMuted(true);
        assertTrue(Waits.until(() -> heard.size() == 1));
        assertTrue(backend.list("kroom_muted").contains(room.rid));

        handler.setMuted(false);

        assertTrue(Waits.until(() -> heard.size() == 2));
        assertEquals(List.of("muted true", "muted false"), heard);
        // Unmuting takes the rid out again, and both callbacks arrive in order.
        assertFalse(backend.list("kroom_muted").contains(room.rid));
    }

    @Test
    public void aGuestCannotMuteTheRoom() throws Exception {
        Backend.Account guest = backend.register("+886-977" + Numbers.unique(), "pw");
        // The application now carries the guest's uid and token, and the client rejoins the room
        // as the guest, so the handler no longer counts it as the owner.
        HSingApplication.getInstance().uid = guest.uid;
        HSingApplication.getInstance().token = backend.openSession(guest);
        KRoomJNI.JoinRoomTransServer("", 0, guest.uid, HSingApplication.getInstance().token, "Guest", "", room.rid, "");
        assertFalse(handler.isOwner());

        handler.setMuted(true);

        // assertFalse expects the wait to run out with nothing heard: a guest's mute is never
        // applied.
        assertFalse(Waits.until(() -> !heard.isEmpty()));
        assertFalse(backend.list("kroom_muted").contains(room.rid));
        // The guest is removed here, because the after step removes only the owner.
        KRooms.get().leave(room.rid, guest.uid);
    }

    @Test
    public void theOwnerClosesTheRoomAndEveryoneLeaves() throws Exception {
        handler.closeRoom();

        assertTrue(Waits.until(() -> heard.contains("closed")));
        // After closing, the room's user list is empty, the owner included.
        assertTrue(room.users.isEmpty());
    }

    @Test
    public void newsOfAnotherRoomIsDropped() throws Exception {
        EventBus.EventMessage muted = new EventBus.EventMessage(6135);
        // The message carries room.rid + 1, a room the client never entered, so the listener must
        // hear nothing.
        muted.extra = room.rid + 1;
        muted.success = true;
        EventBus.getInstance().post(muted);

        assertTrue(heard.isEmpty());
    }
}
