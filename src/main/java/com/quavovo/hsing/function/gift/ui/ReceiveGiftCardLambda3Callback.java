package com.quavovo.hsing.function.gift.ui;

import kotlinbase.UnitValue;

import kotlinfunctions.ClickCallback;

import kotlinjvm.LambdaBase;

/**
 * Shared no-argument click handler with no effect. It always returns Unit.
 */
final class ReceiveGiftCardLambda3Callback extends LambdaBase implements ClickCallback {
  public static final ReceiveGiftCardLambda3Callback INSTANCE = new ReceiveGiftCardLambda3Callback();

  ReceiveGiftCardLambda3Callback() {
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
