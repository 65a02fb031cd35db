package com.quavovo.hsing.activity;

import ir.d_2;

import ks.a_2;

public final class StartViewModelNameProvider implements a_2 {
   public static String getViewModelName() {
      // Returns d_2.d applied to the start name; static, so no instance is needed.
      return d_2.d(StartViewModelName.getViewModelName());
   }
}
