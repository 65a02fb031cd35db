/*
 * Supplies a view model's class name as a string key, passed through Dagger's non-null provider
 * check.
 */
package app.viewmodel.more;

import dagger.internal.Preconditions;

public final class TotalMoreFunctionViewModelKey {
   public static String provide() {
      return Preconditions.checkNotNullFromProvides("com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel");
   }
}
