package app.coroutines;

import androidx.lifecycle.ViewModelProvider;

import at.Lambda;

import zs.Function0;

public final class SharedViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements
        Function0<ViewModelProvider.Factory> {
    public static final SharedViewModelFactorySupplier INSTANCE =
            new SharedViewModelFactorySupplier();

    public SharedViewModelFactorySupplier() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Returns the same shared instance as ViewModelFactorySupplier, so both suppliers yield
        // one factory.
        return ViewUtils.getFactory();
    }
}
