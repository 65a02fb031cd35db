/*
 * Gives ViewModelLazy the activity's ViewModelStore, so the PushAwardViewModel is kept in that
 * store and shared with any other lookup of the same class from this activity.
 */
package com.quavovo.hsing.ui.personalpage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PersonalPageRecentVisitActivity$ViewModelStoreProvider extends Lambda<ViewModelStore>
      implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public PersonalPageRecentVisitActivity$ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      return store;
   }
}
