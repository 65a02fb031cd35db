/*
 * Checks that MessageSender reports each send and delete to its MessageView, and that the
 * replacement text given to a delete is what a later send of that id shows. A fake screen records
 * every callback as one string, and the await helper runs the main looper until enough entries
 * have arrived.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    /**
     * Fake view: each callback appends one formatted line, so assertions compare strings in call
     * order; getContext returns the Robolectric application.
     */
    private static final class Screen implements MessageView {
        final List<String> shown = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void onMessageResponse(String message, String data, int type, Object extra) {
            shown.add(message + "=" + data + "/" + type + "/" + extra);
        }

        @Override
        public void onMessageDeleted(String messageId) {
            shown.add("deleted " + messageId);
        }
    }

    /**
     * Polls up to 200 times, 10 ms apart (about two seconds), running queued main-looper tasks
     * each round; on timeout it simply returns and the assertion that follows fails.
     */
    private static void await(Screen screen, int count) throws InterruptedException {
        for (int i = 0; i < 200 && screen.shown.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSentMessageIsShownWithItsContentAndTypeAndADeleteReplacesTheKeptContent() throws Exception {
        Screen screen = new Screen();
        MessageSender sender = new MessageSender(screen);

        sender.sendMessageWithExtra("hello", 2, "gift");
        await(screen, 1);
        assertEquals("hello=hello/2/gift", screen.shown.get(0));

        sender.deleteMessage("m7", "[deleted]");
        await(screen, 2);
        assertEquals("deleted m7", screen.shown.get(1));

        // Sending the deleted id now shows the kept replacement text, type 0 and no extra.
        sender.sendMessage("m7");
        await(screen, 3);
        assertEquals("m7=[deleted]/0/null", screen.shown.get(2));
    }
}
