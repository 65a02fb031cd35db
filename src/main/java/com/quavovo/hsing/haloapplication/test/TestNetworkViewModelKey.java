/*
 * Returns TestNetworkViewModel's fully qualified class name as a string key, checked non-null as a
 * provided value.
 */
package com.quavovo.hsing.haloapplication.test;

import dagger.internal.Preconditions;

public final class TestNetworkViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.haloapplication.test.TestNetworkViewModel");
   }
}
