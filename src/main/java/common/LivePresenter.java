/*
 * Pages the clan notices held by ClanMessageManager for the screens that registered: requestPage
 * reads the whole stored list, walks it backwards from the page's first index and sends the same
 * page to every registered listener at once.
 */
package common;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ClanMsgItem;

import java.util.ArrayList;
import java.util.List;

import app.session.ClanMessageManager;

/**
 * Gives the clan notices kept by ClanMessageManager to the registered screens, a page at a time
 * (newest first), and deletes one.
 */
public class LivePresenter {
    public static final int PAGE_SIZE = 20;

    /** A screen that shows the clan notices. */
    public interface Listener {
        void onMessagesLoaded(ArrayList<ClanMsgItem> items);
    }

    private static final LivePresenter INSTANCE = new LivePresenter();

    private final List<Listener> listeners = new ArrayList<>();

    public static LivePresenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void requestPage(int page) {
        List<ClanMsgItem> all = ClanMessageManager.getInstance(HSingApplication.getContext()).getItems();
        ArrayList<ClanMsgItem> items = new ArrayList<>();
        // The newest notice is last in the stored list: with 45 items, page 0 takes indexes 44 to
        // 25, page 1 24 to 5, page 2 4 to 0; page 3 starts below 0 and listeners still get an
        // empty list.
        for (int i = all.size() - 1 - page * PAGE_SIZE; i >= 0 && items.size() < PAGE_SIZE; i--) {
            items.add(all.get(i));
        }
        // Iterating a copy lets a listener register or unregister during its callback without
        // breaking the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onMessagesLoaded(items);
        }
    }

    public void deleteItem(ClanMsgItem item) {
        ClanMessageManager.getInstance(HSingApplication.getContext()).delete(item);
    }
}
