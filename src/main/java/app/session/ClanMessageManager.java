package app.session;

import android.content.Context;

import com.quavovo.hsing.model.ClanMsgItem;

import java.util.ArrayList;
import java.util.List;

/** The clan messages received: saving one with the id of a kept one replaces it (e.g. once answered). */
public class ClanMessageManager {
    private static ClanMessageManager instance;

    private final List<ClanMsgItem> items = new ArrayList<>();

    private ClanMessageManager() {
    }

    public static synchronized ClanMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClanMessageManager();
        }
        return instance;
    }

    public synchronized void save(ClanMsgItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mId == item.mId) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    /** The kept messages, in the order they came. */
    public synchronized List<ClanMsgItem> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized void delete(ClanMsgItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mId == item.mId) {
                items.remove(i);
                return;
            }
        }
    }
}
