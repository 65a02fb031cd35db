/*
 * Shared callback that does nothing and returns Unit; RecommendGameContent substitutes it for
 * onShow when that argument is omitted.
 */
package recentplay;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpCallbackAlt extends Lambda implements Function0 {
    public static final NoOpCallbackAlt INSTANCE = new NoOpCallbackAlt();

    NoOpCallbackAlt() {
        super(0);
    }

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
