/*
 * Gives ViewModelLazy the activity's ViewModelStore, so the ViewModel lives in that store and
 * outlasts configuration changes.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankRecordStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public RankRecordStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
    public final ViewModelStore invoke() {
      // This is read when invoke runs, after construction, because the store may not exist while
      // the activity is still being built.
      ViewModelStore store = this.activity.getViewModelStore();
      return store;
   }
}
