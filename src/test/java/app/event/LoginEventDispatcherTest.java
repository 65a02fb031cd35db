/*
 * Checks LoginEventDispatcher.handleLoginJson. For method 1 with a "reason" field, it passes
 * sub_type and reason to each IntPairListener. A nonzero second argument is delivered instead as
 * state 0 with that number as the reason. Other methods, messages without a reason, and messages
 * after removeListener produce nothing.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginEventDispatcherTest {

    @Test
    public void aLoginResultOfTheNativeSideReachesTheLoginListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        IntPairListener listener = (state, reason) -> heard.add(state + "/" + reason);
        LoginEventDispatcher dispatcher = LoginEventDispatcher.getInstance();
        dispatcher.addListener(listener);
        // The same listener is added twice yet hears each message once, so adding it again does
        // not double the delivery.
        dispatcher.addListener(listener);
        dispatcher.handleLoginJson(new JSONObject("{\"callback_type\":1,\"method\":1,\"sub_type\":1,\"reason\":0}"), 0);
        // An error of the native side replaces the state and the reason.
        dispatcher.handleLoginJson(new JSONObject("{\"method\":1,\"sub_type\":1,\"reason\":0}"), 401);
        // Other methods and messages without a reason are dropped.
        dispatcher.handleLoginJson(new JSONObject("{\"method\":2,\"sub_type\":1,\"reason\":0}"), 0);
        dispatcher.handleLoginJson(new JSONObject("{\"method\":1,\"sub_type\":1}"), 0);
        dispatcher.removeListener(listener);
        dispatcher.handleLoginJson(new JSONObject("{\"method\":1,\"sub_type\":1,\"reason\":0}"), 0);
        // "1/0" comes from sub_type 1 with reason 0, and "0/401" from the error argument 401
        // replacing both values.
        assertEquals(List.of("1/0", "0/401"), heard);
    }
}
