package com.quavovo.hsing.function.multilogin;

public final class MultiAccountTitle implements ks.a_2 {

    /**
     * Static, so no instance is needed. The provider's title goes through ir.d_2.d before it is
     * returned.
     */
    public static String getTitle() {
        return ir.d_2.d(MultiAccountTitleProvider.provideTitle());
    }
}
