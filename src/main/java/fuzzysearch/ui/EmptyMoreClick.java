/*
 * Shared no-op zero-argument callback: invoke() runs the empty invokeAction() and returns
 * Unit.INSTANCE. SearchRankContent substitutes the shared instance when defaults bit 0x20 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Default "more" click handler that does nothing.
final class EmptyMoreClick extends Lambda implements Function0 {
    public static final EmptyMoreClick instance = new EmptyMoreClick();

    EmptyMoreClick() {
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
