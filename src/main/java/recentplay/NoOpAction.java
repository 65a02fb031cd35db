package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Shared default for an omitted card callback. It holds no state and does nothing when invoked.
 */
final class NoOpAction extends r_2 implements zs.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        onClick();
        return b0_2.a;
    }

    public final void onClick() {
    }
}
