package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class ViewModelNameProviderOne {
   public static String provide() {
      // Returns Preconditions.checkNotNullFromProvides applied to ViewModelNameOne's name; static, so no instance is needed.
      return Preconditions.checkNotNullFromProvides(ViewModelNameOne.getViewModelName());
   }
}
