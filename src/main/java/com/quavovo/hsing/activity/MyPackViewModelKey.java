/*
 * Returns the MyPackViewModel name, throwing when getViewModelName gives null.
 */
package com.quavovo.hsing.activity;

import dagger.internal.Preconditions;

public final class MyPackViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides(MyPackViewModelName.getViewModelName());
   }
}
