/*
 * Returns a view model's fully qualified class name, passed through Dagger's non-null check for
 * provided values.
 */
package ik;

import dagger.internal.Preconditions;

public final class FragmentsComposeViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.the_play_of_fragment.viewmodel.FragmentsComposeViewModel");
   }
}
