package com.quavovo.hsing.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/** Holds the composable lambdas used by the guide screen. */
public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * Each key equals the one its lambda passes to ComposerKt.traceEventStart: -2037928861 for LastLoginPopLambda and
    * -93462384 for ThemedLastLoginPopLambda. Keep them paired.
    */
   public static Function2<Composer, Integer, Unit> lastLoginPopLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2037928861, false, LastLoginPopLambda.INSTANCE);
   public static Function2<Composer, Integer, Unit> themedLastLoginPopLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-93462384, false, ThemedLastLoginPopLambda.INSTANCE);

   public final Function2<Composer, Integer, Unit> getLastLoginPopLambda() {
      return lastLoginPopLambda;
   }

   public final Function2<Composer, Integer, Unit> getThemedLastLoginPopLambda() {
      return themedLastLoginPopLambda;
   }
}
