/*
 * Keeps notice messages in memory in one shared instance, created lazily on first request. save
 * appends each item as given, with no id check, so a repeated item is stored twice.
 */
package app.session;

import android.content.Context;

import com.quavovo.hsing.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

/** The notice messages (likes, comments, follows ...) received over IM, newest last. */
public class MessageManager {
    private static MessageManager instance;

    private final List<MessageItem> items = new ArrayList<>();

    private MessageManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized MessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public synchronized void save(MessageItem item) {
        items.add(item);
    }
}
