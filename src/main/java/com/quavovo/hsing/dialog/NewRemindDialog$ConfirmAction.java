/*
 * Wraps a no-argument callback so it can serve as the button's click handler in mainLayout;
 * invoking it runs that callback and returns Unit.
 */
package com.quavovo.hsing.dialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class NewRemindDialog$ConfirmAction extends Lambda implements Function0 {
    final Function0<Unit> onConfirm;

    NewRemindDialog$ConfirmAction(Function0<Unit> callback) {
        super(0);
        this.onConfirm = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }


    public final void invokeCallback() {
        onConfirm.invoke();
    }

}
