/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory, read on each call; for
 * RankRecordActivity, this is the Hilt-wrapped factory.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankRecordFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final ComponentActivity activity;

   public RankRecordFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
    public final ViewModelProvider.Factory invoke() {
      // This is read at invoke time, not at construction, so the activity's override is already in
      // place.
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
