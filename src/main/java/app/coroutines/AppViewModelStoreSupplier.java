package app.coroutines;

import androidx.lifecycle.ViewModelStore;

import at.Intrinsics;
import at.Lambda;

import live.entry.LiveRoomService;

import zs.Function0;

public final class AppViewModelStoreSupplier extends Lambda<ViewModelStore> implements
        Function0<ViewModelStore> {
    public static final AppViewModelStoreSupplier INSTANCE = new AppViewModelStoreSupplier();

    public AppViewModelStoreSupplier() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        // The holder is looked up on every call, so the returned store tracks the service's
        // current holder.
        ViewModelStoreHolder holder = LiveRoomService.Accessor.getInstance().getViewModelStoreOwner();
        Intrinsics.d(holder);

        return holder.getViewModelStore();
    }
}
