/*
 * Holds one composable lambda built from RoomCarouseCardLambda, so every reader of cardComposable
 * gets the same instance.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoomCarouseComposables {
   public static final RoomCarouseComposables INSTANCE = new RoomCarouseComposables();
   public static Function2<Composer, Integer, Unit> cardComposable;

   public final Function2<Composer, Integer, Unit> getCardComposable() {
      return cardComposable;
   }

   static {
      // Built once in the static initializer; its key matches the trace key used inside
      // RoomCarouseCardLambda.
      cardComposable = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1154154825, false, RoomCarouseCardLambda.INSTANCE);
   }
}
