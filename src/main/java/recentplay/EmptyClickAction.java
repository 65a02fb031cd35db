package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Shared do-nothing click handler. It lets the card surface take taps without acting on them.
 */
final class EmptyClickAction extends r_2 implements zs.a_2 {
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    EmptyClickAction() {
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
