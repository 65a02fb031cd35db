/*
 * A shared zero-argument Kotlin function that does nothing and returns Unit. It is the fallback
 * finish callback in SyvaviaSuccessView.startAnimationDefault.
 */
package com.quavovo.hsing.room.syvavia.view;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
