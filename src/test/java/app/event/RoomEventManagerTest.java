/*
 * Checks that RoomEventManager maps the "event" name of each JSON message to KRoomListener calls,
 * building KRoomInfo or KRoomUserInfo from the nested "room" and "user" objects. The listener is a
 * dynamic proxy with identity equals and hashCode. It records each call as the method name with a
 * room id, a user uid, or its raw first argument. An unknown event name, and any event after
 * removeListener, produce no call.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomEventManagerTest {

    @Test
    public void theKRoomNewsReachesTheRoomListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        KRoomListener listener = (KRoomListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{KRoomListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return "listener";
                    }
                    // A call without arguments gets null args, so it is recorded with an empty
                    // string, which leaves the trailing space in "onRoomRefresh ".
                    Object first = args == null ? "" : args[0];
                    if (first instanceof KRoomInfo) {
                        first = "room" + ((KRoomInfo) first).getRoomId();
                    } else if (first instanceof KRoomUserInfo) {
                        first = "user" + ((KRoomUserInfo) first).getUid();
                    }
                    heard.add(method.getName() + " " + first);
                    return null;
                });
        RoomEventManager manager = RoomEventManager.getInstance();
        manager.addListener(listener);
        manager.dispatchEvent(new JSONObject("{\"callback_type\":17,\"event\":\"OnJoinSuccess\",\"room\":{\"roomId\":12,\"owner\":5}}"));
        manager.dispatchEvent(new JSONObject("{\"event\":\"OnUserAdd\",\"user\":{\"uid\":5,\"name\":\"a\"}}"));
        manager.dispatchEvent(new JSONObject("{\"event\":\"OnUserLeave\",\"user\":{\"uid\":5}}"));
        manager.dispatchEvent(new JSONObject("{\"event\":\"OnJoinFailed\",\"code\":403}"));
        manager.dispatchEvent(new JSONObject("{\"event\":\"Unknown\"}"));
        manager.removeListener(listener);
        manager.dispatchEvent(new JSONObject("{\"event\":\"OnRoomChanged\"}"));
        // OnJoinSuccess gives two calls, onRoomInfoUpdated for room 12 and then onRoomRefresh. The
        // user events give uid 5, OnJoinFailed passes its code 403, and "Unknown" and the
        // post-removal OnRoomChanged add nothing.
        assertEquals(List.of("onRoomInfoUpdated room12", "onRoomRefresh ", "onUserEntered user5", "onUserLeft user5",
                "onCodeReceived 403"), heard);
    }
}
