/*
 * Zero-argument function, shared through INSTANCE, that returns the single NewInstanceFactory kept
 * by ViewUtils, so every call yields the same factory object.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SharedViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements
        Function0<ViewModelProvider.Factory> {
    public static final SharedViewModelFactorySupplier INSTANCE =
            new SharedViewModelFactorySupplier();

    public SharedViewModelFactorySupplier() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return ViewUtils.getFactory();
    }
}
