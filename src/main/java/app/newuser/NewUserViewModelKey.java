/*
 * Supplies the new-user view model's fully qualified class name as a Dagger-provided string key.
 */
package app.newuser;

import dagger.internal.Preconditions;

public final class NewUserViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.room.shared.newuser.NewUserViewModel");
   }
}
