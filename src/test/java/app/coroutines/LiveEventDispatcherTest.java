/*
 * Checks that LiveEventDispatcher still delivers an event to the later listeners when one listener
 * removes itself from inside its own callback. Three listeners are added; the first unregisters on
 * its coins update, and the other two must each record the uid, in the order they were added.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveEventDispatcherTest {

    @Test
    public void aListenerLeavingInItsCallbackLetsTheOthersHearTheEvent() {
        LiveEventDispatcher dispatcher = new LiveEventDispatcher();
        List<String> heard = new ArrayList<>();
        dispatcher.addListener(new LiveRoomListener() {
            @Override
            public void onCoinsUpdated(int uid, JSONObject jsonObject) {
                dispatcher.removeListener(this);
            }
        });
        dispatcher.addListener(new LiveRoomListener() {
            @Override
            public void onCoinsUpdated(int uid, JSONObject jsonObject) {
                heard.add("second " + uid);
            }
        });
        dispatcher.addListener(new LiveRoomListener() {
            @Override
            public void onCoinsUpdated(int uid, JSONObject jsonObject) {
                heard.add("third " + uid);
            }
        });

        dispatcher.onCoinsUpdated(7, new JSONObject());
        // Idle the main looper so any delivery posted there has run before the record is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("second 7", "third 7"), heard);
        dispatcher.release();
    }
}
