package com.quavovo.hsing.activity;

import ns.b0_2;

import r0.k_2;

import y0.c_2;

import zs.p_2;

/** Holds the composable lambdas used by the guide screen. */
public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * Each key equals the one its lambda passes to m_2.Z: -2037928861 for GuideLambda1 and
    * -93462384 for GuideLambda2. Keep them paired.
    */
   public static p_2<k_2, Integer, b0_2> lambda1 = (p_2<k_2, Integer, b0_2>) (p_2) c_2.c(-2037928861, false, GuideLambda1.INSTANCE);
   public static p_2<k_2, Integer, b0_2> lambda2 = (p_2<k_2, Integer, b0_2>) (p_2) c_2.c(-93462384, false, GuideLambda2.INSTANCE);

   public final p_2<k_2, Integer, b0_2> getLambda1() {
      return lambda1;
   }

   public final p_2<k_2, Integer, b0_2> getLambda2() {
      return lambda2;
   }
}
