/*
 * Lazily created singleton that holds no state. Its queries and commands read from or act on
 * SyvaviaController's shared instance. It never calls init, so start, stop and the seat query do
 * nothing or return false until the controller has been initialized elsewhere.
 */
package app.syvavia;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Process-wide facade. Every method forwards to the SyvaviaController singleton.
 */
public final class SyvaviaManager {

    public static final SyvaviaManagerCompanion companion = new SyvaviaManagerCompanion(null);
    private static final Lazy<SyvaviaManager> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new Function0<SyvaviaManager>() {

                @Override
                public final SyvaviaManager invoke() {
                    return new SyvaviaManager(null);
                }
            });

    private SyvaviaManager() {
    }

    public SyvaviaManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Reports the controller's open flag, which error code 2001 sets and a pause, reconnect or
     * disconnect clears.
     */
    public final boolean isSyvavia() {
        return SyvaviaController.companion.getInstance().isSyvavia();
    }

    /**
     * Returns the singer flag of SyvaviaViewModel, or false while the controller has no owner.
     */
    public final boolean isSyvaviaVisible() {
        return SyvaviaController.companion.getInstance().isSeatReady();
    }

    /**
     * Calls the controller's start, which calls notifyRoomClosed on SyvaviaViewModel; nothing
     * happens before init.
     */
    public final void startSyvavia() {
        SyvaviaController.companion.getInstance().start();
    }

    /**
     * Reaches onFragmentHide on SyvaviaViewModel through the controller's stop.
     */
    public final void stopSyvavia() {
        SyvaviaController.companion.getInstance().stop();
    }

    public static final class SyvaviaManagerCompanion {

        private SyvaviaManagerCompanion() {
        }

        public SyvaviaManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized lazy creation yields one shared manager.
         */
        public final SyvaviaManager getInstance() {
            return (SyvaviaManager) getLazyInstance().getValue();
        }

    }
}
