package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class StartViewModelNameProvider {
   public static String provide() {
      // Returns Preconditions.checkNotNullFromProvides applied to the start name; static, so no instance is needed.
      return Preconditions.checkNotNullFromProvides(StartViewModelName.getViewModelName());
   }
}
