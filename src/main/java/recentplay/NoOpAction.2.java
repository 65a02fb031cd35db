package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Placeholder used when MoreItem is given no onClick; a click does nothing.
 */
final class NoOpAction extends r_2 implements zs.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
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
