package app.syvavia.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyvaviaStateViewModelKey implements Provider {
    /**
     * Derives the key from the class name through Preconditions.checkNotNullFromProvides each call.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(SyvaviaStateViewModelName.getClassName());
    }

    @Override
    public String get() {
        return provide();
    }
}
