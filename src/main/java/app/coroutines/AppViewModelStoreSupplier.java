/*
 * Supplies the ViewModelStore of the ViewModelStoreHolder kept by the LiveRoomService singleton,
 * as a zero-argument function shared through INSTANCE. The holder is looked up on every invoke.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import live.entry.LiveRoomService;

import kotlin.jvm.functions.Function0;

public final class AppViewModelStoreSupplier extends Lambda<ViewModelStore> implements
        Function0<ViewModelStore> {
    public static final AppViewModelStoreSupplier INSTANCE = new AppViewModelStoreSupplier();

    public AppViewModelStoreSupplier() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreHolder holder = LiveRoomService.Companion.getInstance().getViewModelStoreOwner();
        // A null holder makes checkNotNull throw instead of returning a null store.
        Intrinsics.checkNotNull(holder);

        return holder.getViewModelStore();
    }
}
