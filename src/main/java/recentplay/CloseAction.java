package recentplay;

import at.r_2;

import ns.b0_2;

/**
 * Forwards a tap on the card box to the captured callback, which is the same onClose that
 * DismissAction uses.
 */
final class CloseAction extends r_2 implements zs.a_2 {
    final zs.a_2<b0_2> callback;

    CloseAction(zs.a_2<b0_2> clickCallback) {
        super(0);
        this.callback = clickCallback;
    }

    @Override
    public Object invoke() {
        onClick();
        return b0_2.a;
    }

    public final void onClick() {
        this.callback.invoke();
    }
}
