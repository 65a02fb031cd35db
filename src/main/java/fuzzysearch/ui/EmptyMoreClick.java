package fuzzysearch.ui;

import at.r_2;

import ns.Unit;

import zs.Function0;

// Default "more" click handler that does nothing.
final class EmptyMoreClick extends r_2 implements Function0 {
    /**
     * This shared instance is used by SearchRankContent when defaults bit 0x20 is set.
     */
    public static final EmptyMoreClick instance = new EmptyMoreClick();

    EmptyMoreClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.a;
    }

    public final void invokeAction() {
    }
}
