/*
 * Checks that room, mic and chat news delivered through ProtoInterface reaches the app's
 * listeners, and how ProtoInterface decides on logging in again. Each test registers recording
 * proxies as room and mic listeners, acts through KRoomJNI or by feeding JSON to
 * ProtoInterface.callbackProto, then polls until enough calls are recorded. Every call is recorded
 * in heard as "method firstArgument", so a test compares the whole sequence at once. setUp starts
 * the keep-live before the listeners are added, and tearDown removes them and stops it, so nothing
 * carries over between tests.
 */
package JNI.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.KMicItem;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.AudioStateListener;
import app.event.ImMessageDispatcher;
import app.event.KMicEventDispatcher;
import app.event.KMicEventListener;
import app.event.KRoomListener;
import app.event.RoomEventManager;
import app.util.ImMessageManager;
import hsingserver.KRooms;

/** The native side's news, as the K-room stand-in sends it through ProtoInterface, reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class ProtoInterfaceTest {
    /**
     * Written by whichever thread delivers the callbacks and read by the test thread while it
     * polls, hence the synchronized wrapper.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private KRoomListener roomListener;
    private KMicEventListener micListener;

    /**
     * Builds a listener of any interface that records its calls; equals and hashCode go by
     * identity so the dispatchers can find the same proxy again when tearDown removes it.
     */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Any other Object method, such as toString, answers with the interface's simple name
            // and is not recorded.
            if (method.getDeclaringClass() == Object.class) {
                return type.getSimpleName();
            }
            // A method without parameters gets an empty argument, which is why the expected entry
            // reads "onRoomRefresh " with a trailing space.
            Object first = args == null ? "" : args[0];
            // Model objects are reduced to one id, so room 91001 becomes "room91001" and a mic
            // item of uid 8101 becomes "uid8101"; any other argument is recorded through string
            // concatenation.
            if (first instanceof KRoomInfo) {
                first = "room" + ((KRoomInfo) first).getRoomId();
            } else if (first instanceof KRoomUserInfo) {
                first = "user" + ((KRoomUserInfo) first).getUid();
            } else if (first instanceof KMicItem) {
                first = "uid" + ((KMicItem) first).getUid();
            }
            heard.add(method.getName() + " " + first);
            return null;
        });
    }

    @Before
    public void setUp() throws Exception {
        // The native side's messages are taken once the callback thread has its handler.
        Waits.startKeepLive();
        roomListener = listener(KRoomListener.class);
        micListener = listener(KMicEventListener.class);
        RoomEventManager.getInstance().addListener(roomListener);
        KMicEventDispatcher.getInstance().addListener(micListener);
    }

    @After
    public void tearDown() {
        RoomEventManager.getInstance().removeListener(roomListener);
        KMicEventDispatcher.getInstance().removeListener(micListener);
        ProtoInterface.getInstance().stopKeepLive();
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), and returns false on timeout so the
     * assertTrue around it fails instead of hanging.
     */
    private static boolean until(Check check) throws Exception {
        for (int i = 0; i < 250; i++) {
            if (check.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void enteringAKRoomAndQueuingASongReachTheRoomAndMicListeners() throws Exception {
        // Uid 8101 joins room 91001 and then creates a mic, which should bring five callbacks in
        // this order.
        KRoomJNI.JoinRoomTransServer("127.0.0.1", 599, 8101, "token", "Ann", "", 91001, "");
        KRoomJNI.createMic(0, "{}", "");

        assertTrue(until(() -> heard.size() >= 5));
        // onMicStart's argument is the id of the room's first mic, as KRooms keeps it.
        assertEquals(List.of("onRoomInfoUpdated room91001", "onRoomRefresh ", "onUserEntered user8101", "onMicItem uid8101",
                "onMicStart " + KRooms.get().find(91001).mics.get(0).id), heard);
    }

    @Test
    public void aRefusedEntryReachesTheRoomListenersWithItsCode() throws Exception {
        // Room 91002 is given permission 2 and the password "1234", and uid 8103 then joins with
        // "0000", so the only expected callback is onCodeReceived with WRONG_PASSWORD.
        KRooms.Room room = KRooms.get().room(91002, 8102);
        room.permission = 2;
        room.password = "1234";

        KRoomJNI.JoinRoomTransServer("127.0.0.1", 599, 8103, "token", "Bob", "", 91002, "0000");

        assertTrue(until(() -> !heard.isEmpty()));
        assertEquals(List.of("onCodeReceived " + KRooms.WRONG_PASSWORD), heard);
    }

    @Test
    public void theResultOfEachSentChatMessageReachesTheSessionListenersOnce() throws Exception {
        ImMessageManager manager = new ImMessageManager(HSingApplication.getInstance());
        // Both messages are saved first, and their ids are tied to request ids 9101 and 9102, so a
        // result of type 8 can be matched back to a message.
        long sent = manager.saveMessage(manager.buildMessage(0, 42, 42, 2, 35, "hello", 0, 0, "Bob"), false, false);
        long refused = manager.saveMessage(manager.buildMessage(0, 42, 42, 2, 35, "again", 0, 0, "Bob"), false, false);
        ImMessageDispatcher.getInstance().putSentMsgId(9101, sent);
        ImMessageDispatcher.getInstance().putSentMsgId(9102, refused);
        // Records success, which message it was (or the raw id when neither matches) and the
        // reason.
        AudioStateListener session = (success, id, reason) -> heard.add(success + " " + (id == sent ? "sent" : id == refused ? "refused" : id) + " " + reason);
        ImMessageDispatcher.getInstance().registerSessionListener(session);
        try {
            ProtoInterface proto = ProtoInterface.getInstance();
            proto.callbackProto("{\"callback_type\":8,\"request_id\":9101,\"reason\":0}");
            // A second result of the same request is dropped.
            proto.callbackProto("{\"callback_type\":8,\"request_id\":9101,\"reason\":0}");
            // A non-zero reason, 5 here, arrives as a failure carrying that reason.
            proto.callbackProto("{\"callback_type\":8,\"request_id\":9102,\"reason\":5}");

            assertTrue(until(() -> heard.size() >= 2));
            // The extra wait gives a duplicate result time to show up as a third entry before the
            // exact comparison.
            Thread.sleep(100);
            assertEquals(List.of("true sent 0", "false refused 5"), heard);
        } finally {
            // Unregistered even after a failed assertion, so this listener does not outlive the
            // test.
            ImMessageDispatcher.getInstance().unregisterSessionListener(session);
        }
    }

    @Test
    public void aFailedLoginLogsInAgainByItselfOnlyOutsideTheRefusedReasons() {
        HSingApplication app = HSingApplication.getInstance();
        app.uid = 8104;
        app.token = "token";
        // With a uid and a token, reason 503 allows an automatic login again while 415 does not;
        // without a token even 503 does not.
        assertTrue(ProtoInterface.canAutoLogin(503));
        assertFalse(ProtoInterface.canAutoLogin(415));
        app.token = null;
        assertFalse(ProtoInterface.canAutoLogin(503));
    }

    @Test
    public void aReloginTakesTheSessionsUidAsItsUserId() throws Exception {
        HSingApplication app = HSingApplication.getInstance();
        app.uid = 8105;
        // A callback of type 1, method 1, sub type 1 with reason 0 should set app.userId from
        // app.uid, 8105 here.
        ProtoInterface.getInstance().callbackProto("{\"callback_type\":1,\"method\":1,\"sub_type\":1,\"reason\":0}");
        assertTrue(Waits.until(() -> app.userId != 0));
        assertEquals(8105, app.userId);
    }
}
