/*
 * Supplies a fixed class-name string through Dagger's non-null check for provided values.
 */
package com.quavovo.hsing.function.guide;

import dagger.internal.Preconditions;

public final class PreviewGuideViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.guide.PreviewGuideViewModel");
   }
}
