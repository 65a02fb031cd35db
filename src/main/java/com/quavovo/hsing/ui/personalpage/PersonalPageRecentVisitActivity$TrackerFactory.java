/*
 * Stateless Function0 that builds a new EventTracker on every invoke; the single INSTANCE goes to
 * LazyKt.lazy, which calls it once so the activity keeps one tracker.
 */
package com.quavovo.hsing.ui.personalpage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tracking.EventTracker;

final class PersonalPageRecentVisitActivity$TrackerFactory extends Lambda<EventTracker> implements Function0<EventTracker> {
   public static final PersonalPageRecentVisitActivity$TrackerFactory INSTANCE = new PersonalPageRecentVisitActivity$TrackerFactory();

   PersonalPageRecentVisitActivity$TrackerFactory() {
      super(0);
   }

   @Override
   public final EventTracker invoke() {
      return new EventTracker();
   }
}
