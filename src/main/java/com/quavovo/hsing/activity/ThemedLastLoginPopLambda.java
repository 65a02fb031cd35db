package com.quavovo.hsing.activity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppThemeKt;

import kotlin.jvm.functions.Function2;

final class ThemedLastLoginPopLambda extends Lambda implements Function2 {
   public static final ThemedLastLoginPopLambda INSTANCE = new ThemedLastLoginPopLambda();

   ThemedLastLoginPopLambda() {
      // The arity of 2 matches invoke, which unpacks a Composer and an Integer of change flags.
      super(2);
   }

   public final void render(Composer $composer, int $changed) {
      // Skip recomposition when nothing changed and the composer allows skipping
      if (($changed & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-93462384, $changed, -1, "com.quavovo.hsing.activity.ComposableSingletons$GuideActivityKt.lambda-2.<anonymous> (GuideActivity.kt:162)");
         }

         // The AppTheme content is ComposableSingletons' lastLoginPopLambda, so this renders LastLoginPop
         // inside the theme.
         AppThemeKt.AppTheme(false, false, ComposableSingletons.INSTANCE.getLastLoginPopLambda(), $composer, 384, 3);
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
