package util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The contents of chat messages kept on the device, by message (its text or id). A write between
 * beginRequest and endRequest for the same key holds that key against other writers.
 */
public final class FragmentUserSpaceBinding {
    private static final Map<String, String> CONTENTS = new ConcurrentHashMap<>();
    private static final Map<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

    private FragmentUserSpaceBinding() {
    }

    /** The content kept for the key, or the key itself when nothing is kept. */
    public static String readContent(String key) {
        String content = CONTENTS.get(key);
        return content != null ? content : key;
    }

    public static void beginRequest(String key) {
        LOCKS.computeIfAbsent(key, k -> new ReentrantLock()).lock();
    }

    /** Keeps the content for the key; a null content removes it. */
    public static void writeContent(String key, String content) {
        if (content == null) {
            CONTENTS.remove(key);
        } else {
            CONTENTS.put(key, content);
        }
    }

    public static void endRequest(String key) {
        ReentrantLock lock = LOCKS.get(key);
        if (lock != null && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
