package com.quavovo.hsing.activity;

import kotlin.jvm.internal.Lambda;

import app.login.ui.LastLoginPopKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class LastLoginPopLambda extends Lambda implements Function2 {
   public static final LastLoginPopLambda INSTANCE = new LastLoginPopLambda();

   LastLoginPopLambda() {
      // The arity of 2 matches invoke, which unpacks a Composer and an Integer of change flags.
      super(2);
   }

   public final void render(Composer $composer, int $changed) {
      // Skip recomposition when nothing changed and the composer allows skipping
      if (($changed & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2037928861, $changed, -1, "com.quavovo.hsing.activity.ComposableSingletons$GuideActivityKt.lambda-1.<anonymous> (GuideActivity.kt:163)");
         }

         // The content rendered by this lambda is LastLoginPop.
         LastLoginPopKt.LastLoginPop($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The flags arrive boxed as a Number and are unwrapped to int. The return value is always
      // Unit.INSTANCE.
      this.render((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
