package request;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;

/**
 * Posts the first page of a user's works of a type as it was last loaded (UserSongsRequest keeps
 * it), as event 212: arg the user, data the works, success when a page was kept. The screen shows
 * it at once and asks the server for a fresh page.
 */
public final class UserSongsTask implements Runnable {

    private static final Map<String, List<SongFriendsCircleItem>> FIRST_PAGES = new HashMap<>();

    private final int uid;
    private final int type;

    public UserSongsTask(int uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    static void keep(int uid, int type, List<SongFriendsCircleItem> works) {
        synchronized (FIRST_PAGES) {
            FIRST_PAGES.put(uid + ":" + type, new ArrayList<>(works));
        }
    }

    @Override
    public void run() {
        List<SongFriendsCircleItem> works;
        synchronized (FIRST_PAGES) {
            works = FIRST_PAGES.get(uid + ":" + type);
        }
        EventBus.EventMessage msg = new EventBus.EventMessage(212);
        msg.arg = uid;
        msg.success = works != null;
        msg.data = works != null ? new ArrayList<>(works) : new ArrayList<SongFriendsCircleItem>();
        EventBus.getInstance().post(msg);
    }
}
