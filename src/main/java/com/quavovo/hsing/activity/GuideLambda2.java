package com.quavovo.hsing.activity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.AppThemeKt;

import kotlin.jvm.functions.Function2;

final class GuideLambda2 extends Lambda implements Function2 {
   public static final GuideLambda2 INSTANCE = new GuideLambda2();

   GuideLambda2() {
      // The arity of 2 matches invoke, which unpacks a Composer and an Integer of change flags.
      super(2);
   }

   public final void render(Composer $composer, int $changed) {
      // Skip recomposition when nothing changed and the composer allows skipping
      if (($changed & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-93462384, $changed, -1, "com.quavovo.hsing.activity.ComposableSingletons$GuideActivityKt.lambda-2.<anonymous> (GuideActivity.kt:162)");
         }

         // The AppTheme content is lambda1 from ComposableSingletons, so this renders LastLoginPop
         // inside the theme.
         AppThemeKt.AppTheme(false, false, ComposableSingletons.INSTANCE.getLambda1(), $composer, 384, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // The flags arrive boxed as a Number and are unwrapped to int. The return value is always
      // Unit.INSTANCE.
      this.render((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
