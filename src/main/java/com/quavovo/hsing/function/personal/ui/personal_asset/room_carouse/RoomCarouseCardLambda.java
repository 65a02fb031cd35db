/*
 * A singleton, two-argument composable body that draws nothing. When it does run, it opens and
 * closes a trace section only if tracing is active; otherwise it lets the composer skip the group.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RoomCarouseCardLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
   public static final RoomCarouseCardLambda INSTANCE = new RoomCarouseCardLambda();

   RoomCarouseCardLambda() {
      super(2);
   }

   public final void compose(Composer $composer, int $changed) {
      // The body runs unless ($changed & 11) == 2 and the composer is skipping; for example,
      // $changed = 2 while skipping goes to skipToGroupEnd.
      if ((($changed & 11) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
               -1154154825,
               $changed,
               -1,
               "com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.ComposableSingletons$RoomCarouseCardKt.lambda-1.<anonymous> (RoomCarouseCard.kt:78)"
            );
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the group's earlier output in place of running the body.
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Unit invoke(Composer $composer, Integer $changed) {
      compose($composer, $changed);
      return Unit.INSTANCE;
   }
}
