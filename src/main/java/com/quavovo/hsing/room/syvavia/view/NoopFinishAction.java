/*
 * A shared, stateless zero-argument function whose invoke runs an empty body and returns
 * Unit.INSTANCE; SyvaviaFlowView.playAnimationDefault substitutes it when no finish callback is
 * chosen.
 */
package com.quavovo.hsing.room.syvavia.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopFinishAction extends Lambda implements Function0 {
    public static final NoopFinishAction INSTANCE = new NoopFinishAction();

    NoopFinishAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
