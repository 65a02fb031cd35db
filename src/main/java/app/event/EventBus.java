package app.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: listeners register for event ids; a posted message reaches, on the main
 * thread, every listener registered for its id.
 */
public class EventBus {

    public static final EventBus instance = new EventBus();

    private final SparseArray<List<EventListener>> listeners = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    public void register(EventListener listener, int... ids) {
        if (listener == null || ids == null) {
            return;
        }
        synchronized (listeners) {
            for (int id : ids) {
                List<EventListener> list = listeners.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    listeners.put(id, list);
                }
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    public void subscribe(EventListener listener, int... ids) {
        register(listener, ids);
    }

    public void unregister(EventListener listener) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.valueAt(i).remove(listener);
            }
        }
    }

    public void unsubscribe(EventListener listener) {
        unregister(listener);
    }

    public boolean isRegistered(EventListener listener, int id) {
        synchronized (listeners) {
            List<EventListener> list = listeners.get(id);
            return list != null && list.contains(listener);
        }
    }

    /** Delivers the message to the listeners of its id, on the main thread. */
    public void post(final EventMessage message) {
        if (message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(message);
                }
            });
        }
    }

    private void deliver(EventMessage message) {
        List<EventListener> targets;
        synchronized (listeners) {
            List<EventListener> list = listeners.get(message.what);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            if (message.consumed) {
                break;
            }
            listener.onEvent(message);
        }
    }

    public interface EventListener {
        void onEvent(EventMessage message);
    }

    /** One event: its id and what it carries. */
    public static class EventMessage {
        public int what;
        public Object arg;
        public Object arg1;
        public Object arg2;
        public Object obj;
        public Object obj2;
        public Object obj3;
        /** A request failed for want of a connection. */
        public boolean noNetwork;
        /** When the answer stops counting (ms since the epoch); 0 never. */
        public long expireAt;
        public Object data;
        public Object value;
        public Object value2;
        public Object result;
        public Object extra;
        public boolean success;
        public boolean timeout;
        public boolean flag;
        /** How a task ended when it did not succeed: cancelled by the user, or failed. */
        public boolean cancelled;
        public boolean failed;
        /** What a message is about, and a text to show with it. */
        public Object target;
        public Object text;
        public String errorMsg;
        public int speakerId;
        /** A page of chat history: the chat, the rows, where the next page starts, and whether any came. */
        public int oppositeId;
        public ArrayList messages;
        public long nextTimestamp;
        /** Where the next older page of a history load ends. */
        public Object timestamp;
        public boolean hasData;
        public boolean noData;
        /** For messages meant for one screen: its activity and fragment, and a title for it. */
        public Object targetActivity;
        public Object targetFragment;
        public Object title;
        /** The answer to a request about one item: the item's id, its answer and a text for the user. */
        public Object targetId;
        public Object answerText;
        public Object message;
        /** For the banners of a page: the page's two ids and the banners that came. */
        public Object firstId;
        public Object secondId;
        public Object banners;
        /** A second result, a tag and a parameter that some messages carry. */
        public Object result2;
        public Object tag;
        public Object param;
        /** A page of a list: how many rows came, and whether the list has none at all. */
        public Object count;
        public boolean empty;
        /** An upload: its files, progress or result payload, a detail (message or keys), and how it ended. */
        public Object preFile;
        public Object files;
        public Object payload;
        public Object detail;
        public boolean finished;
        public boolean error;
        public boolean prepareFailed;
        boolean consumed;

        public boolean isExpired() {
            return expireAt > 0 && System.currentTimeMillis() > expireAt;
        }

        public EventMessage(int what) {
            this.what = what;
        }

        /** Stops the delivery of this message to the listeners after the current one. */
        public void consume() {
            consumed = true;
        }

        public boolean isConsumed() {
            return consumed;
        }

        /** Whether the user cancelled the task that this message ends. */
        public boolean isCanceled() {
            return cancelled;
        }

        public boolean isSuccess() {
            return success;
        }

        /** Whether a request's failure was its time running out. */
        public boolean isTimeout() {
            return timeout;
        }

        /** Whether the request failed (no answer, an error answer, or no connection). */
        public boolean hasError() {
            return failed || timeout || noNetwork;
        }
    }
}
