/*
 * Coordinates a group of syvavia view models kept in one SyvaviaOwner store and tracks whether the
 * syvavia session is open. init creates the owner and the event bus, then registers the controller
 * and five view models on the bus, and the bus delivers events in that registration order.
 * Connection callbacks arrive from the bus, are forwarded to SyvaviaLifecycleHandler and update
 * the open flag. start, stop and the seat query look up SyvaviaViewModel in the owner; before init
 * they do nothing or return false. release clears the store and tears down the bus and the dialog
 * helper.
 */
package app.syvavia;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.room.syvavia.SyvaviaDialogHelper;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaBottomViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaSeatViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaStateViewModel;
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function0;

/**
 * Singleton that owns the syvavia view models and passes connection events to them through its
 * own event bus.
 */
public final class SyvaviaController implements SyvaviaListener {

    /**
     * Holds the ViewModelStore for all syvavia view models; init creates it once and release keeps
     * it.
     */
    private SyvaviaOwner owner;
    private SyvaviaEventBus eventBus;
    /**
     * Set true by an error with code 2001 or by setSyvavia; paused, reconnecting and disconnected
     * events clear it.
     */
    private boolean syvaviaOpen;
    private SyvaviaDialogHelper dialogHelper;

    public static final SyvaviaControllerCompanion companion = new SyvaviaControllerCompanion((DefaultConstructorMarker) null);
    public static final int poolSize = 8;
    /**
     * Synchronized lazy, so concurrent first calls to getInstance still create a single
     * controller.
     */
    private static final Lazy<SyvaviaController> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<SyvaviaController>() {
        @Override
        public final SyvaviaController invoke() {
            return new SyvaviaController((DefaultConstructorMarker) null);
        }
    });

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Registration order becomes dispatch order on the bus: the controller first, then
     * SyvaviaViewModel and the bottom, state, dialog and seat view models. Each ViewModelProvider
     * lookup returns the instance already in the owner's store or creates one there, so the view
     * models are reused until the store is cleared.
     */
    private final void registerViewModels() {
        SyvaviaEventBus eventBus = this.eventBus;
        if (eventBus != null) {
            SyvaviaListener listener = (SyvaviaListener) this;
            eventBus.register(listener);
            SyvaviaOwner owner = this.getOwner();
            if (owner != null) {
                eventBus.register((new ViewModelProvider(owner)).get(SyvaviaViewModel.class));
                owner = this.getOwner();
                if (owner != null) {
                    eventBus.register((new ViewModelProvider(owner)).get(SyvaviaBottomViewModel.class));
                    owner = this.getOwner();
                    if (owner != null) {
                        eventBus.register((new ViewModelProvider(owner)).get(SyvaviaStateViewModel.class));
                        owner = this.getOwner();
                        if (owner != null) {
                            eventBus.register((new ViewModelProvider(owner)).get(SyvaviaDialogViewModel.class));
                            owner = this.getOwner();
                            if (owner != null) {
                                eventBus.register((new ViewModelProvider(owner)).get(SyvaviaSeatViewModel.class));
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onHeartbeat(long heartBeat) {
        SyvaviaLifecycleHandler.onHeartbeat(this, heartBeat);
    }

    @Override
    public void onError(int code, String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        SyvaviaLifecycleHandler.onError(this, code, json);
        // Only code 2001 marks syvavia as open; other codes leave the flag unchanged.
        if (code == 2001) {
            this.syvaviaOpen = true;
        }

    }

    @Override
    public void onPacket(long receivedTimeMs, int packetSize, String rid) {
        SyvaviaLifecycleHandler.onPacket(this, receivedTimeMs, packetSize, rid);
    }

    @Override
    public void onStarted() {
        SyvaviaLifecycleHandler.onStarted(this);
    }

    @Override
    public void onPaused() {
        SyvaviaLifecycleHandler.onPaused(this);
        this.syvaviaOpen = false;
    }

    @Override
    public void onReconnecting() {
        SyvaviaLifecycleHandler.onReconnecting(this);
        this.syvaviaOpen = false;
    }

    @Override
    public void onDisconnected() {
        SyvaviaLifecycleHandler.onDisconnected(this);
        this.syvaviaOpen = false;
    }

    @Override
    public void onConnected() {
        SyvaviaLifecycleHandler.onConnected(this);
    }

    @Override
    public void onTimeout() {
        SyvaviaLifecycleHandler.onTimeout(this);
    }

    private SyvaviaController() {
    }

    public SyvaviaController(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Created on first access, and created again after release has dropped it.
     */
    public final SyvaviaDialogHelper getDialogHelper() {
        if (this.dialogHelper == null) {
            this.dialogHelper = new SyvaviaDialogHelper();
        }

        SyvaviaDialogHelper helper = this.dialogHelper;
        Intrinsics.checkNotNull(helper);
        return helper;
    }

    public final SyvaviaOwner getOwner() {
        return this.owner;
    }

    /**
     * Once both the owner and the bus exist, repeated calls do nothing. After release only the bus
     * is rebuilt, and its registration pulls fresh view models from the cleared but reused owner
     * store.
     */
    public final void init() {
        if (this.owner == null) {
            this.owner = new SyvaviaOwner();
        }

        if (this.eventBus == null) {
            this.eventBus = new SyvaviaEventBus();
            this.registerViewModels();
        }
    }

    public final boolean isSyvavia() {
        return this.syvaviaOpen;
    }

    /**
     * Reads the singer flag of SyvaviaViewModel; returns false before init has created an owner.
     */
    public final boolean isSeatReady() {
        SyvaviaOwner owner = this.getOwner();
        if (owner == null) {
            return false;
        } else {
            boolean seatReady = (new ViewModelProvider(owner)).get(SyvaviaViewModel.class).isSingerFlag();
            return seatReady;
        }
    }

    /**
     * If release has cleared the store and init has not run again, this lookup creates a new
     * SyvaviaViewModel before notifying it.
     */
    public final void start() {
        SyvaviaOwner owner = this.getOwner();
        if (owner != null) {
            (new ViewModelProvider(owner)).get(SyvaviaViewModel.class).notifyRoomClosed();
        }

    }

    /**
     * Like start, this lookup can create a SyvaviaViewModel in a cleared store.
     */
    public final void stop() {
        SyvaviaOwner owner = this.getOwner();
        if (owner != null) {
            (new ViewModelProvider(owner)).get(SyvaviaViewModel.class).onFragmentHide();
        }

    }

    /**
     * Clearing the store calls onCleared on each view model. Destroying the bus removes it from
     * RtcEventDispatch and drops its queued posts. The owner is kept and syvaviaOpen is not reset.
     */
    public final void release() {
        SyvaviaOwner owner = this.owner;
        if (owner != null) {
            ViewModelStore store = owner.getViewModelStore();
            if (store != null) {
                store.clear();
            }
        }

        SyvaviaEventBus eventBus = this.eventBus;
        if (eventBus != null) {
            eventBus.destroy();
        }

        this.eventBus = null;
        this.dialogHelper = (SyvaviaDialogHelper) null;
    }

    public final void setSyvavia(boolean syvavia) {
        this.syvaviaOpen = syvavia;
    }

    public static final class SyvaviaControllerCompanion {

        private final SyvaviaController getInstanceInternal() {
            return (SyvaviaController) SyvaviaController.getLazyInstance().getValue();
        }

        /**
         * Returns the same controller on every call.
         */
        public final SyvaviaController getInstance() {
            return this.getInstanceInternal();
        }

        private SyvaviaControllerCompanion() {
        }

        public SyvaviaControllerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
