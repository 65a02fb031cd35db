package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Placeholder used when RecommendGameContent is given no onMoreClick; it does nothing.
 */
final class NoOpCallback extends r_2 implements zs.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return b0_2.a;
    }
}
