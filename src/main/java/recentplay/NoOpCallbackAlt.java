package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Placeholder used when RecommendGameContent is given no onShow; it does nothing.
 */
final class NoOpCallbackAlt extends r_2 implements zs.a_2 {
    public static final NoOpCallbackAlt INSTANCE = new NoOpCallbackAlt();

    NoOpCallbackAlt() {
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
