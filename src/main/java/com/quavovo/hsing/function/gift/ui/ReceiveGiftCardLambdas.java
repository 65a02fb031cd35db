/*
 * Holds the three composable singletons as Compose lambda instances, each keyed by the same number
 * its body uses for tracing and each created untracked. Only lambda1 has a getter.
 */
package com.quavovo.hsing.function.gift.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ReceiveGiftCardLambdas 
{
  public static final ReceiveGiftCardLambdas INSTANCE = new ReceiveGiftCardLambdas();
  
  /**
   * Built when the class is first loaded; the fields are public and non-final, so reassigning one
   * changes what every later reader gets.
   */
  public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt
      .composableLambdaInstance(1394603281, false, ReceiveGiftCardLambda1.INSTANCE);
  
  public static Function2<Composer, Integer, Unit> lambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt
      .composableLambdaInstance(-1355225381, false, ReceiveGiftCardLambda2.INSTANCE);
  
  public static Function2<Composer, Integer, Unit> lambda3 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt
      .composableLambdaInstance(-2091087492, false, ReceiveGiftCardLambda3.INSTANCE);

  public final Function2<Composer, Integer, Unit> getLambda1() {
    return lambda1;
  }
}
