package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class GuideViewModelNameProvider {
   public static String provide() {
      // Returns Preconditions.checkNotNullFromProvides applied to the guide name; static, so no instance is needed.
      return Preconditions.checkNotNullFromProvides(GuideViewModelName.getViewModelName());
   }
}
