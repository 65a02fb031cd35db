package com.quavovo.hsing.function.party;

public final class PartyTitle {

    /**
     * Static, so no instance is needed. The provider's title goes through checkNotNullFromProvides before it is
     * returned.
     */
    public static String provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PartyTitleProvider.provideTitle());
    }
}
