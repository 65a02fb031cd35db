/*
 * Supplies the ViewModelStore of the owner currently held by the SyvaviaController singleton, as a
 * zero-argument function shared through INSTANCE. The owner is looked up again on each invoke, so
 * the store follows whichever owner is set at call time.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.syvavia.SyvaviaController;
import app.syvavia.SyvaviaOwner;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreSupplier extends Lambda<ViewModelStore> implements
        Function0<ViewModelStore> {
    public static final ActivityStoreSupplier INSTANCE = new ActivityStoreSupplier();

    public ActivityStoreSupplier() {
        super(0);
    }

    @Override
    public final ViewModelStore invoke() {
        SyvaviaOwner owner =
                SyvaviaController.companion.getInstance().getOwner();
        // checkNotNull throws if no owner is set yet, so invoke must not run before an owner is
        // registered.
        Intrinsics.checkNotNull(owner);

        return owner.getViewModelStore();
    }
}
