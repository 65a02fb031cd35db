package com.quavovo.hsing.function.gift.ui;

import composelambda.ComposableLambdas;

import composeruntime.ComposerApi;

import kotlinbase.UnitValue;

import kotlinfunctions.Func2;

/**
 * Holds the shared composable lambda instances, created once when the class loads.
 */
public final class ReceiveGiftCardLambdas 
{
  public static final ReceiveGiftCardLambdas INSTANCE = new ReceiveGiftCardLambdas();
  
  /**
   * The numeric key here matches the one Lambda1 passes to its trace start. Keep the two in sync.
   */
  public static Func2<ComposerApi, Integer, UnitValue> lambda1 = (Func2<ComposerApi, Integer, UnitValue>) (Func2) ComposableLambdas
      .lambdaInstance(1394603281, false, ReceiveGiftCardLambda1.INSTANCE);
  
  public static Func2<ComposerApi, Integer, UnitValue> lambda2 = (Func2<ComposerApi, Integer, UnitValue>) (Func2) ComposableLambdas
      .lambdaInstance(-1355225381, false, ReceiveGiftCardLambda2.INSTANCE);
  
  public static Func2<ComposerApi, Integer, UnitValue> lambda3 = (Func2<ComposerApi, Integer, UnitValue>) (Func2) ComposableLambdas
      .lambdaInstance(-2091087492, false, ReceiveGiftCardLambda3.INSTANCE);

  public final Func2<ComposerApi, Integer, UnitValue> getLambda1() {
    return lambda1;
  }
}
