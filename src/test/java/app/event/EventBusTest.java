/*
 * Checks the app's EventBus singleton. Listeners register for one or more integer ids, and post
 * delivers a message only to the listeners of its id, in the order they registered. A message
 * posted from another thread reaches its listener on the main looper. A listener that calls
 * consume() keeps later listeners from hearing the message. The two listener fields append to a
 * shared list, and tearDown unregisters both because the bus outlives each test.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * The first listener records both the id and obj, while the second records only the id, so the
     * expected list shows which listener heard which message.
     */
    private final EventBus.EventListener first = m -> heard.add("first " + m.what + " " + m.obj);
    private final EventBus.EventListener second = m -> heard.add("second " + m.what);

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(first);
        EventBus.getInstance().unregister(second);
    }

    @Test
    public void aPostedEventReachesEachListenerRegisteredForItsIdOnly() {
        EventBus.getInstance().register(first, 6601, 108);
        // getDefault().subscribe reaches the same bus as getInstance().register, since the second
        // listener hears the 108 post.
        EventBus.getDefault().subscribe(second, 108);
        EventBus.EventMessage message = new EventBus.EventMessage(6601);
        message.obj = "room";
        EventBus.getInstance().post(message);
        EventBus.getInstance().post(new EventBus.EventMessage(108));
        EventBus.getInstance().post(new EventBus.EventMessage(999));
        // 6601 reaches only the first listener, 108 reaches the first and then the second in
        // registration order, and 999 has no listener, so it adds nothing.
        assertEquals(List.of("first 6601 room", "first 108 null", "second 108"), heard);
    }

    @Test
    public void anEventPostedOffTheMainThreadArrivesOnTheMainThread() throws Exception {
        List<Boolean> onMain = new ArrayList<>();
        EventBus.EventListener listener = m -> onMain.add(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
        EventBus.getInstance().register(listener, 526);
        Thread thread = new Thread(() -> EventBus.getInstance().post(new EventBus.EventMessage(526)));
        thread.start();
        thread.join();
        // Right after join the listener has not run yet, because delivery was posted to the main
        // looper; idling that looper runs it there.
        assertTrue(onMain.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), onMain);
        EventBus.getInstance().unregister(listener);
    }

    @Test
    public void aConsumedEventStopsAndAnUnregisteredListenerHearsNothing() {
        EventBus.EventListener consumer = m -> {
            heard.add("consumer");
            // Consuming stops delivery, so the first listener misses the message. After both are
            // removed, the second post reaches no one, which leaves only "consumer" in the list.
            m.consume();
        };
        EventBus.getInstance().register(consumer, 10);
        EventBus.getInstance().register(first, 10);
        EventBus.getInstance().post(new EventBus.EventMessage(10));
        EventBus.getInstance().unregister(consumer);
        EventBus.getInstance().unsubscribe(first);
        EventBus.getInstance().post(new EventBus.EventMessage(10));
        assertEquals(List.of("consumer"), heard);
    }
}
