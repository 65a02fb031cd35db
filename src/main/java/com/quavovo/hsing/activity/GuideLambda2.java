package com.quavovo.hsing.activity;

import at.r_2;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import theme.ThemeKt;

import zs.p_2;

final class GuideLambda2 extends r_2 implements p_2 {
   public static final GuideLambda2 INSTANCE = new GuideLambda2();

   GuideLambda2() {
      // The arity of 2 matches invoke, which unpacks a k_2 and an Integer of change flags.
      super(2);
   }

   public final void render(k_2 $composer, int $changed) {
      // Skip recomposition when nothing changed and the composer allows skipping
      if (($changed & 11) != 2 || !$composer.i()) {
         if (m_2.O()) {
            m_2.Z(-93462384, $changed, -1, "com.quavovo.hsing.activity.ComposableSingletons$GuideActivityKt.lambda-2.<anonymous> (GuideActivity.kt:162)");
         }

         // The AppTheme content is lambda1 from ComposableSingletons, so this renders LastLoginPop
         // inside the theme.
         ThemeKt.AppTheme(false, false, ComposableSingletons.INSTANCE.getLambda1(), $composer, 384, 3);
         if (m_2.O()) {
            m_2.Y();
         }
      } else {
         $composer.H();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // The flags arrive boxed as a Number and are unwrapped to int. The return value is always
      // b0_2.a.
      this.render((k_2)p1, ((Number)p2).intValue());
      return b0_2.a;
   }
}
