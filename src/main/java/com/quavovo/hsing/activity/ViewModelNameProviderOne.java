package com.quavovo.hsing.activity;

import ir.d_2;

import ks.a_2;

public final class ViewModelNameProviderOne implements a_2 {
   public static String getViewModelName() {
      // Returns d_2.d applied to ViewModelNameOne's name; static, so no instance is needed.
      return d_2.d(ViewModelNameOne.getViewModelName());
   }
}
