/*
 * Supplies CreationExtras for ViewModelLazy. It first tries an optional producer and uses the
 * activity's default creation extras when there is no producer or the producer returns null.
 * RankRecordActivity passes a null producer, so it always ends up with the defaults.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankRecordExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public RankRecordExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
    public final CreationExtras invoke() {
      CreationExtras extras;
      Function0 producer;
      // Both a null producer and a null result from the producer fall through to the default.
      if ((producer = this.extrasProducer) != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Falls back to the activity's default extras.
      extras = this.activity.getDefaultViewModelCreationExtras();
      return extras;
   }
}
