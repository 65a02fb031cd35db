package com.quavovo.hsing.dialog;

import at.r_2;

import ns.b0_2;

import zs.a_2;

/**
 * Wraps the confirm callback so each button click calls it once.
 */
final class NewRemindDialog$ConfirmAction extends r_2 implements a_2 {
    final a_2<b0_2> onConfirm;

    NewRemindDialog$ConfirmAction(a_2<b0_2> callback) {
        super(0);
        this.onConfirm = callback;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return b0_2.a;
    }


    public final void invokeCallback() {
        onConfirm.invoke();
    }

}
