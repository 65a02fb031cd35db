/*
 * Checks that KMicEventDispatcher reads the "method" code of a JSON message and calls the matching
 * KMicEventListener method with fields from that message. The listener is a dynamic proxy. It
 * answers equals and hashCode by identity and records every other interface call as the method
 * name followed by its first one or two arguments. Messages missing a required field, messages
 * after removeListener, and unlisted codes produce no call.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import com.quavovo.hsing.model.KMicItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KMicEventDispatcherTest {

    @Test
    public void theMicQueueNewsOfTheNativeSideReachesTheMicListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        KMicEventListener listener = (KMicEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{KMicEventListener.class}, (proxy, method, args) -> {
                    // Identity-based equals and hashCode let removeListener match this very proxy.
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    // toString and any other Object method return a fixed string instead of being
                    // recorded.
                    if (method.getDeclaringClass() == Object.class) {
                        return "listener";
                    }
                    // A KMicItem argument is reduced to its id, so the expected text does not
                    // depend on how the item prints.
                    Object first = args[0] instanceof KMicItem ? "item" + ((KMicItem) args[0]).getId() : args[0];
                    heard.add(method.getName() + " " + first + (args.length > 1 ? " " + args[1] : ""));
                    return null;
                });
        KMicEventDispatcher dispatcher = KMicEventDispatcher.getInstance();
        dispatcher.addListener(listener);
        // kMicItem is a JSON string inside the message, which the dispatcher parses into an item
        // with id 5. With order 0, this gives "onMicItem item5 0".
        dispatcher.dispatch(new JSONObject("{\"callback_type\":18,\"method\":701,\"kMicItem\":\"{\\\"id\\\":5,\\\"uid\\\":9}\",\"order\":0}"));
        dispatcher.dispatch(new JSONObject("{\"method\":706,\"micId\":5}"));
        dispatcher.dispatch(new JSONObject("{\"method\":707,\"micId\":5}"));
        // A message missing a required field is dropped.
        dispatcher.dispatch(new JSONObject("{\"method\":706}"));
        // After removal, the later message must add nothing to the list.
        dispatcher.removeListener(listener);
        dispatcher.dispatch(new JSONObject("{\"method\":708}"));
        assertEquals(List.of("onMicItem item5 0", "onMicStart 5", "onMicStop 5"), heard);
    }

    @Test
    public void anUnlistedMethodCodeIsIgnored() throws Exception {
        // The test passes as long as dispatching an unknown code throws nothing.
        KMicEventDispatcher.getInstance().dispatch(new JSONObject("{\"callback_type\":18,\"method\":1}"));
    }
}
