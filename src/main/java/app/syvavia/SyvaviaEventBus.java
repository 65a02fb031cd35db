/*
 * Registers itself with RtcEventDispatch when constructed and fans each connection event out to
 * its registered listeners on the main thread. Each event method posts a task to a main-looper
 * Handler; the task calls updatePriorities, then invokes the listeners in list order. register
 * appends a listener, moving it to the end if it is already present, and records its class.
 * Priority sorting applies only after updatePriorities has received an explicit class order; until
 * then listeners run in registration order. destroy unregisters the bus and drops pending tasks,
 * after which no events are posted.
 */
package app.syvavia;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import app.event.ConnectionEventsKt;
import app.event.ConnectionListener;
import app.event.RtcEventDispatch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

public final class SyvaviaEventBus implements ConnectionListener {

    /**
     * Set to null by destroy; each event method checks it while holding the object's lock, so
     * events arriving afterwards are not posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Dispatch order; register adds to it and updatePriorities sorts it.
     */
    private ArrayList<ConnectionListener> listeners = new ArrayList<>();

    /**
     * Maps each registered class to the list size at its latest registration; only the key order,
     * which is order of first registration, is read, to rank classes without an explicit priority.
     */
    private LinkedHashMap<Class<? extends ConnectionListener>, Integer> classIndexes = new LinkedHashMap<>();
    /**
     * Class-to-rank table rebuilt by updatePriorities; a class missing here ranks as -1 and sorts
     * first.
     */
    private LinkedHashMap<Class<? extends ConnectionListener>, Integer> realPriorities = new LinkedHashMap<>();
    /**
     * Scratch set of registered classes that the explicit order does not name.
     */
    private LinkedHashSet<Class<? extends ConnectionListener>> pendingClasses = new LinkedHashSet<>();
    private final Comparator<ConnectionListener> eventComparator;

    /**
     * Becomes true the first time updatePriorities receives a non-empty order; before that, every
     * call returns without sorting.
     */
    private boolean initialized;

    // The given classes come first in the given order; all other registered classes follow in registration order.
    private void updatePriorities(Class<? extends ConnectionListener>... order) {
        if (order.length != 0) {
            initialized = true;
        }
        if (!initialized) {
            return;
        }

        realPriorities.clear();
        pendingClasses.clear();
        pendingClasses.addAll(classIndexes.keySet());
        int size = 0;
        for (Class<? extends ConnectionListener> cls : order) {
            realPriorities.put(cls, size);
            size++;
        }
        int start = size;

        pendingClasses.removeAll(realPriorities.keySet());

        // Example: with A, B and C registered in that order and an order of (B), B gets 0, then A
        // gets 1 and C gets 2, so listeners sort as B, A, C. Once initialized, a call with no
        // arguments ranks every class purely by first-registration order.
        int index = 0;
        for (Class<? extends ConnectionListener> cls : pendingClasses) {
            realPriorities.put(cls, index++ + start);
        }

        // The comparator ranks by class, and sortWith is stable, so listeners of the same class
        // keep their relative order.
        CollectionsKt.sortWith(listeners, eventComparator);

    }

    @Override
    public synchronized void onHeartbeat(final long heartbeat) {
        if (handler != null) {
            // Listeners are called on the main thread; the lock held by this method covers only
            // the posting, not the listener calls.
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onHeartbeat(heartbeat);
                }

            });
        }
    }

    @Override
    public synchronized void onError(int error, String errorJson) {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onError(error, errorJson);
                }

            });
        }
    }

    @Override
    public synchronized void onPacket(final long receivedTimeMs, final int packetSize, final String rid) {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onPacket(receivedTimeMs, packetSize, rid);
                }

            });
        }

    }

    @Override
    public synchronized void onStarted() {
        // ConnectionEventsKt.onStarted receives the bus itself on the caller's thread, before
        // posting and even after destroy.
        ConnectionEventsKt.onStarted(this);
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onStarted();
                }

            });
        }
    }

    @Override
    public synchronized void onPaused() {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onPaused();
                }

            });
        }
    }

    @Override
    public synchronized void onReconnecting() {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onReconnecting();
                }

            });
        }
    }

    @Override
    public synchronized void onDisconnected() {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onDisconnected();
                }

            });
        }
    }

    @Override
    public synchronized void onConnected() {
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onConnected();
                }

            });
        }
    }

    @Override
    public synchronized void onTimeout() {
        // As in onStarted, ConnectionEventsKt.onTimeout runs on the caller's thread whether or not
        // the handler is still present.
        ConnectionEventsKt.onTimeout(this);
        if (handler != null) {
            handler.post(() -> {
                updatePriorities();

                Iterator<ConnectionListener> iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    ConnectionListener listener = iterator.next();
                    listener.onTimeout();
                }

            });
        }
    }

    public final void register(ConnectionListener event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // An instance of the bus's own class is not registered, so the bus cannot become its own
        // listener.
        if (Intrinsics.areEqual(event.getClass(), SyvaviaEventBus.class)) {
            return;
        }

        // Removing first means that re-registering moves a listener to the end instead of adding
        // it twice. Its class keeps its original key position in classIndexes, and only the stored
        // index changes.
        listeners.remove(event);
        classIndexes.put(event.getClass(), listeners.size());
        listeners.add(event);
    }


    public final void destroy() {
        // Unregistering happens outside the lock. Nulling the handler inside the lock means an
        // event method racing with destroy either posts before this point or sees null.
        RtcEventDispatch.companion.getInstance().removeListener(this);
        synchronized (this) {
            if (handler != null) {
                // Passing null removes every pending callback and message, so queued events are
                // not delivered.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }
    }

    public SyvaviaEventBus() {
        RtcEventDispatch.companion.getInstance().addListener(this);
        // Unranked classes get -1 and sort ahead of every ranked class; ranks are small
        // non-negative counts, so the subtraction cannot overflow.
        eventComparator = (first, second) -> {
            Integer realFirst = realPriorities.get(first.getClass());
            if (realFirst == null) {
                realFirst = -1;
            }

            Integer realSecond = realPriorities.get(second.getClass());
            if (realSecond == null) {
                realSecond = -1;
            }

            return realFirst - realSecond;
        };
    }
}
