/*
 * Checks that the process-wide RTC event dispatcher turns JSON events into calls on registered
 * ConnectionListener objects, with each event keyed by a ConnectEvent ordinal under "method". A
 * dynamic proxy records each listener call as its name plus its arguments. The final list fixes
 * which event maps to which callback, shows that an unknown method number is ignored, and shows
 * that removing the listener stops delivery.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import JNI.pack.ConnectEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtcEventDispatchTest {

    @Test
    public void theConnectionNewsOfTheVoiceServiceReachesTheConnectionListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        // The proxy answers equals and hashCode by identity, so removeListener can find the same
        // listener it was given. toString and the other Object methods return a fixed text and are
        // not recorded.
        ConnectionListener listener = (ConnectionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConnectionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return "listener";
                    }
                    heard.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                });
        RtcEventDispatch dispatch = RtcEventDispatch.getInstance();
        // The static getInstance and the companion's getInstance return one shared dispatcher.
        assertSame(dispatch, RtcEventDispatch.companion.getInstance());
        dispatch.addListener(listener);
        dispatch.dispatch(new JSONObject().put("method", ConnectEvent.OnConnected.ordinal()));
        // The expected list shows this event arriving as onHeartbeat with the roomId, and OnMsg
        // below arriving as onError with msgId and msg.
        dispatch.dispatch(new JSONObject().put("method", ConnectEvent.OnAudioJoinSuccess.ordinal()).put("roomId", 77));
        dispatch.dispatch(new JSONObject().put("method", ConnectEvent.OnMsg.ordinal()).put("msgId", 3).put("msg", "hi"));
        // Method 99 matches no mapped event and adds nothing to heard.
        dispatch.dispatch(new JSONObject().put("method", 99));
        dispatch.removeListener(listener);
        // This event is sent after removal, so it must not add a second onConnected.
        dispatch.dispatch(new JSONObject().put("method", ConnectEvent.OnConnected.ordinal()));
        assertEquals(List.of("onConnected", "onHeartbeat [77]", "onError [3, hi]"), heard);
    }
}
