/*
 * Both requests pass through request, which adds the user's uid, token and the cursor, turns the
 * answer into a Page or null, and hands it to a per-list lambda. That lambda tells every
 * registered callback. Cursor 0 means a refresh and any other cursor means loading more, which
 * picks between the error, refreshed and updated notices.
 */
package app.util;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.ListenerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dl.ListenerCallbacks;
import net.HttpClient;

/**
 * Loads the listener lists (the signed-in user's listeners, "Listen.getMyListeners", and a work's,
 * "Listen.getSongListeners") a page at a time from a cursor (0 for the first page), and tells the
 * registered screens.
 */
public final class ListenerManager {

    /** A screen whose listener loads are reported to the statistics. */
    public interface StatEvent extends StatTracker.StatEvent {
    }

    private static final ListenerManager INSTANCE = new ListenerManager();

    /**
     * Copy-on-write lets a callback register or unregister while the answer is being handed out,
     * without breaking the loop.
     */
    private final CopyOnWriteArrayList<ListenerCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public void register(ListenerCallbacks callback) {
        // Duplicates are skipped, so each callback hears an answer only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(ListenerCallbacks callback) {
        callbacks.remove(callback);
    }

    public void requestMyListenersFirstPage() {
        requestMyListeners(0L);
    }

    public void requestMyListeners(long cursor) {
        // A non-zero cursor marks a follow-on page; the error and report calls both receive this
        // flag.
        boolean loadMore = cursor != 0L;
        request("Listen.getMyListeners", 0, cursor, (status, page) -> {
            for (ListenerCallbacks callback : callbacks) {
                if (page == null) {
                    // On failure the status is the HTTP status, the song id is 0 and the list is
                    // empty.
                    callback.onMyListenersError(loadMore, 0, status, new ArrayList<>());
                } else {
                    callback.onMyListenersLoaded(page.today, page.total, true, page.cursor, page.list);
                    report(callback, false, page, 0, loadMore);
                }
            }
        });
    }

    public void requestSongListeners(int songId, long cursor) {
        boolean loadMore = cursor != 0L;
        request("Listen.getSongListeners", songId, cursor, (status, page) -> {
            for (ListenerCallbacks callback : callbacks) {
                if (page == null) {
                    callback.onListenersError(loadMore, songId, status);
                } else {
                    callback.onSongListenersLoaded(songId, page.today, page.total, true, page.cursor, page.list);
                    // Each callback gets the loaded page first, then the refreshed or updated
                    // notice.
                    report(callback, true, page, songId, loadMore);
                }
            }
        });
    }

    /**
     * any is false for an empty page. The last argument is 0 for a song's list and 1 for the
     * user's own list; loadMore picks updated over refreshed.
     */
    private static void report(ListenerCallbacks callback, boolean srcIsSong, Page page, int songId, boolean loadMore) {
        boolean any = !page.list.isEmpty();
        if (loadMore) {
            callback.onListenersUpdated(srcIsSong, any, songId, srcIsSong ? 0 : 1);
        } else {
            callback.onListenersRefreshed(srcIsSong, any, songId, srcIsSong ? 0 : 1);
        }
    }

    private static final class Page {
        int today;
        int total;
        long cursor;
        ArrayList<ListenerItem> list = new ArrayList<>();
    }

    private interface Answer {
        void on(int status, Page page);
    }

    private void request(String action, int songId, long cursor, Answer answer) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("cursor", cursor);
        // A song id of 0 sends no song_id, which is how the user's own list is asked for.
        if (songId != 0) {
            params.put("song_id", songId);
        }
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            Page page = null;
            try {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.optJSONObject("response_data");
                // A page is built only for HTTP 200 with a response_data object; any other answer
                // gives null and so the error path.
                if (status == 200 && data != null) {
                    page = new Page();
                    page.today = data.optInt("today");
                    page.total = data.optInt("total");
                    page.cursor = data.optLong("cursor");
                    JSONArray list = data.optJSONArray("list");
                    // A missing list leaves the page's list empty rather than failing.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        page.list.add(gson.fromJson(list.getJSONObject(i).toString(), ListenerItem.class));
                    }
                }
            } catch (Exception e) {
                // A parse error in any item drops the whole page, even one already partly filled.
                page = null;
            }
            answer.on(status, page);
        }, 0, null);
    }
}
