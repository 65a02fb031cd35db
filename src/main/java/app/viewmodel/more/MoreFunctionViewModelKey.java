package app.viewmodel.more;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MoreFunctionViewModelKey implements Provider {
    /**
     * Derives the key from the class name through Preconditions.checkNotNullFromProvides each call.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(MoreFunctionViewModelName.getClassName());
    }

    @Override
    public String get() {
        return provide();
    }
}
