/*
 * Keeps quick-sing-ring messages in memory in one shared instance, created lazily on first
 * request. save appends each message as given, with no id check, so a repeated message is stored
 * twice.
 */
package app.session;

import android.content.Context;

import com.quavovo.hsing.model.QuickSingRingMsg;

import java.util.ArrayList;
import java.util.List;

/** The quick-sing-ring messages received, newest last. */
public class QuickSingRingManager {
    private static QuickSingRingManager instance;

    private final List<QuickSingRingMsg> items = new ArrayList<>();

    private QuickSingRingManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized QuickSingRingManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuickSingRingManager();
        }
        return instance;
    }

    public synchronized void save(QuickSingRingMsg msg) {
        items.add(msg);
    }
}
