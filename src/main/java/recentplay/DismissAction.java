/*
 * No-argument wrapper whose invocation runs the stored callback once; BoxContent remembers one
 * instance as the full-area tap handler.
 */
package recentplay;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class DismissAction extends Lambda implements Function0 {
    final Function0<Unit> callback;

    DismissAction(Function0<Unit> clickCallback) {
        super(0);
        this.callback = clickCallback;
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        this.callback.invoke();
    }
}
