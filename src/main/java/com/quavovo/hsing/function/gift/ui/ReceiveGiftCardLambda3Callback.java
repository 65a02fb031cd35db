/*
 * Stateless singleton Function0 whose action does nothing; invoke runs it and returns Unit, and
 * ReceiveGiftCardLambda3 passes it to DollCatcherSingleLine.
 */
package com.quavovo.hsing.function.gift.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReceiveGiftCardLambda3Callback extends Lambda implements Function0 {
  public static final ReceiveGiftCardLambda3Callback INSTANCE = new ReceiveGiftCardLambda3Callback();

  ReceiveGiftCardLambda3Callback() {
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
