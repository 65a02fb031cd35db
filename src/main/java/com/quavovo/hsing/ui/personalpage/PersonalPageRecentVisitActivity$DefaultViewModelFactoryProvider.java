/*
 * Hands ViewModelLazy the activity's default ViewModelProvider.Factory. The factory is read at
 * each invoke rather than at construction, so it is fetched only when the lazy view model is first
 * created.
 */
package com.quavovo.hsing.ui.personalpage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PersonalPageRecentVisitActivity$DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
      implements Function0<ViewModelProvider.Factory> {
   /**
    * Held only to ask for its factory on demand.
    */
   final ComponentActivity activity;

   public PersonalPageRecentVisitActivity$DefaultViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
