package com.quavovo.hsing.activity;

import at.r_2;

import app.login.ui.LastLoginPopKt;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import zs.p_2;

final class GuideLambda1 extends r_2 implements p_2 {
   public static final GuideLambda1 INSTANCE = new GuideLambda1();

   GuideLambda1() {
      // The arity of 2 matches invoke, which unpacks a k_2 and an Integer of change flags.
      super(2);
   }

   public final void render(k_2 $composer, int $changed) {
      // Skip recomposition when nothing changed and the composer allows skipping
      if (($changed & 11) != 2 || !$composer.i()) {
         if (m_2.O()) {
            m_2.Z(-2037928861, $changed, -1, "com.quavovo.hsing.activity.ComposableSingletons$GuideActivityKt.lambda-1.<anonymous> (GuideActivity.kt:163)");
         }

         // The content rendered by this lambda is LastLoginPop.
         LastLoginPopKt.LastLoginPop($composer, 0);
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
