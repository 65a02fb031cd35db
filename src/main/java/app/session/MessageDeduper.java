package app.session;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Remembers the ids of the IM messages already received, so a message the server delivers again
 * (online and then offline) is handled once. Ids older than a day are forgotten.
 */
public class MessageDeduper {
    private static final long KEEP_MILLIS = 24L * 60 * 60 * 1000;
    private static MessageDeduper instance;

    private final Map<Long, Long> received = new HashMap<>();

    private MessageDeduper() {
    }

    public static synchronized MessageDeduper getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDeduper();
        }
        return instance;
    }

    /** Whether msgId was recorded within the last day before now. */
    public synchronized boolean isDuplicate(long msgId, long now) {
        Iterator<Map.Entry<Long, Long>> it = received.entrySet().iterator();
        while (it.hasNext()) {
            if (now - it.next().getValue() > KEEP_MILLIS) {
                it.remove();
            }
        }
        return received.containsKey(msgId);
    }

    /** Records msgId as received by uid; offline is 0 for an online delivery, 1 for an offline one. */
    public synchronized void record(int uid, long msgId, int offline) {
        received.put(msgId, System.currentTimeMillis());
    }
}
