package app.util;

import java.util.ArrayList;

/**
 * The messages of a chat list, oldest first, holding at most capacity of them: adding one more
 * drops the oldest.
 */
public class RingMsgList<T> {

    private final int capacity;
    private final ArrayList<T> items = new ArrayList<>();

    public RingMsgList(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() >= capacity) {
            items.remove(0);
        }
        items.add(item);
    }

    public synchronized T get(int index) {
        return items.get(index);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
