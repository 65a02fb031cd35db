/*
 * A one-argument function that ignores its argument and returns null on every call.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullLambda extends Lambda<Void> implements Function1<Object, Void> {
    /**
     * Shared instance, though the public constructor still allows more to be made.
     */
    public static final NullLambda INSTANCE = new NullLambda();

    public NullLambda() {
        super(1);
    }

    @Override
    public final Void invoke(Object it) {
        return null;
    }
}
