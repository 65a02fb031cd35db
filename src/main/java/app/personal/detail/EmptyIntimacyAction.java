/*
 * Shared callback that takes no arguments, does nothing and returns Unit. PersonalInfoIntimacy
 * passes it as the click action, so a click on that row has no effect.
 */
package app.personal.detail;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyIntimacyAction extends Lambda implements Function0 {
    public static final EmptyIntimacyAction INSTANCE = new EmptyIntimacyAction();

    EmptyIntimacyAction() {
        super(0);
    }

    public final void invokeEmpty() {
    }

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }
}
