package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class AccountLoginViewModelNameProvider {
   public static String provide() {
      // Returns Preconditions.checkNotNullFromProvides applied to AccountLoginViewModelName's name; static, so no instance is needed.
      return Preconditions.checkNotNullFromProvides(AccountLoginViewModelName.getViewModelName());
   }
}
