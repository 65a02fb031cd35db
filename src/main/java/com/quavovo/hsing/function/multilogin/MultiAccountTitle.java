package com.quavovo.hsing.function.multilogin;

public final class MultiAccountTitle {

    /**
     * Static, so no instance is needed. The provider's title goes through checkNotNullFromProvides before it is
     * returned.
     */
    public static String provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(MultiAccountTitleProvider.provideTitle());
    }
}
