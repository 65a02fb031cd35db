/*
 * Behaves the same as SharedViewModelFactorySupplier: invoke returns the one shared
 * NewInstanceFactory from ViewUtils, so both suppliers hand out the same object.
 */
package app.coroutines;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements
        Function0<ViewModelProvider.Factory> {
    public static final ViewModelFactorySupplier INSTANCE = new ViewModelFactorySupplier();

    public ViewModelFactorySupplier() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return ViewUtils.getFactory();
    }
}
