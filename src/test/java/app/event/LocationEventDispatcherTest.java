/*
 * Checks that LocationEventDispatcher routes JSON messages by their "method" code to
 * StatusListener. Method 2 passes its "near" text to onStatusDetail, and method 3 passes the
 * message text to onStatusText. Method 1 passes its sub_type to onStatusCode through a post to the
 * main looper. Each callback records a short string, and nothing is heard after removeListener.
 */
package app.event;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationEventDispatcherTest {

    @Test
    public void theLocationServiceNewsReachesTheStatusListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        StatusListener listener = new StatusListener() {
            @Override
            public void onStatusCode(int code) {
                heard.add("code " + code);
            }

            @Override
            public void onStatusDetail(String detail) {
                // Each callback records only whether its text contains the expected piece, so the
                // exact wording of what is passed is not pinned.
                heard.add("detail " + detail.contains("5 users"));
            }

            @Override
            public void onStatusText(String text) {
                heard.add("text " + text.contains("\"method\":3"));
            }
        };
        LocationEventDispatcher dispatcher = LocationEventDispatcher.getInstance();
        dispatcher.addListener(listener);
        dispatcher.dispatchMessage(new JSONObject("{\"callback_type\":7,\"method\":2,\"near\":\"5 users\"}"));
        dispatcher.dispatchMessage(new JSONObject("{\"method\":3}"));
        // Method 1 reaches the listeners on the main thread, with its sub_type.
        dispatcher.dispatchMessage(new JSONObject("{\"method\":1,\"sub_type\":0}"));
        // The method 1 delivery waits on the main looper, and idling it runs the delivery before
        // the listener is removed.
        ShadowLooper.idleMainLooper();
        dispatcher.removeListener(listener);
        dispatcher.dispatchMessage(new JSONObject("{\"method\":3}"));
        // The order follows the posts, with "code 0" last because it ran only when the looper was
        // idled.
        assertEquals(List.of("detail true", "text true", "code 0"), heard);
    }
}
