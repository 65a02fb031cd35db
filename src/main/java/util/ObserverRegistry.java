package util;

import java.util.concurrent.CopyOnWriteArrayList;

import listener.LoadMoreListener;

/** The load-more listeners that outlive their list's adapter; a screen removes itself on destroy. */
public final class ObserverRegistry {
    private static final ObserverRegistry instance = new ObserverRegistry();

    private final CopyOnWriteArrayList<LoadMoreListener> listeners = new CopyOnWriteArrayList<>();

    private ObserverRegistry() {
    }

    public static ObserverRegistry getInstance() {
        return instance;
    }

    public void unregister(LoadMoreListener listener) {
        listeners.remove(listener);
    }
}
