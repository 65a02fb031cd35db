/*
 * Supplies the CreationExtras used when ViewModelLazy builds a view model. It uses the producer's
 * result when a producer was given and it returned non-null, and otherwise the activity's default
 * extras.
 */
package com.quavovo.hsing.ui.personalpage;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PersonalPageRecentVisitActivity$CreationExtrasProvider extends Lambda<CreationExtras>
      implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public PersonalPageRecentVisitActivity$CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      // The activity passes null as the producer, so there the activity defaults below are always
      // used.
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      return extras;
   }
}
