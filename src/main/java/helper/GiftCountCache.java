package helper;

import java.util.concurrent.ConcurrentHashMap;

/** The gift count of each work (by song id) as last seen, so a page reopened shows it at once. */
public final class GiftCountCache {
    private static final GiftCountCache instance = new GiftCountCache();

    private final ConcurrentHashMap<Integer, Integer> counts = new ConcurrentHashMap<>();

    private GiftCountCache() {
    }

    public static GiftCountCache getInstance() {
        return instance;
    }

    public void put(int songId, int count) {
        counts.put(songId, count);
    }

    public int get(int songId) {
        Integer count = counts.get(songId);
        return count == null ? 0 : count;
    }
}
