/*
 * Stateless singleton Function0 whose action does nothing; invoke runs it and returns Unit, and
 * ReceiveGiftCardLambda2 passes it to GiftSingleLine.
 */
package com.quavovo.hsing.function.gift.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReceiveGiftCardLambda2Callback extends Lambda implements Function0 {
  public static final ReceiveGiftCardLambda2Callback INSTANCE = new ReceiveGiftCardLambda2Callback();

  ReceiveGiftCardLambda2Callback() {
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
