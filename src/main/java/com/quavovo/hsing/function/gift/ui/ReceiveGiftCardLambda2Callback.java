package com.quavovo.hsing.function.gift.ui;

import kotlinbase.UnitValue;

import kotlinfunctions.ClickCallback;

import kotlinjvm.LambdaBase;

/**
 * Shared no-argument click handler with no effect. It always returns Unit.
 */
final class ReceiveGiftCardLambda2Callback extends LambdaBase implements ClickCallback {
  public static final ReceiveGiftCardLambda2Callback INSTANCE = new ReceiveGiftCardLambda2Callback();

  ReceiveGiftCardLambda2Callback() {
    super(0);
  }

  /**
   * Clicks routed here are ignored.
   */
  public final void invokeAction() {
  }

  @Override
  public Object invoke() {
    invokeAction();
    return UnitValue.INSTANCE;
  }
}
