package app.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.quavovo.hsing.HSingApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the gift preview preloads started for the gift panel, one per gift id, so each preview is
 * fetched once. clear() forgets them; release() also stops the loads still running.
 */
public final class GlobalTaskHolder {

    private static final GlobalTaskHolder INSTANCE = new GlobalTaskHolder();

    private final Map<Integer, Target<?>> tasks = new HashMap<>();

    public static GlobalTaskHolder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(int giftId) {
        return tasks.containsKey(giftId);
    }

    public synchronized void preload(String url, int giftId) {
        tasks.put(giftId, Glide.with(HSingApplication.getContext()).load(url).preload());
    }

    public synchronized void clear() {
        tasks.clear();
    }

    public synchronized void release() {
        for (Target<?> target : tasks.values()) {
            Glide.with(HSingApplication.getContext()).clear(target);
        }
        tasks.clear();
    }
}
