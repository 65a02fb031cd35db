package app.personal.detail;

import at.r_2;

import ns.b0_2;

/**
 * A no-op callback. One shared instance is used everywhere, so each use passes the same object.
 */
final class EmptyIntimacyAction extends r_2 implements zs.a_2 {
    public static final EmptyIntimacyAction INSTANCE = new EmptyIntimacyAction();

    EmptyIntimacyAction() {
        super(0);
    }

    public final void invokeEmpty() {
    }

    @Override
    public Object invoke() {
        invokeEmpty();
        return b0_2.a;
    }
}
