/*
 * The themed body of the rank record screen. On each run it reads the current UiState from the
 * collected State and, only if that state holds a RankRecordBean, draws RankRecordPage with that
 * bean and the result of the ViewModel's checkAndUpdateBubble.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.quavovo.hsing.model.RankRecordBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RankRecordBodyLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
   /**
    * A State from collectAsState; reading it while composing makes this body recompose when the
    * value changes.
    */
   final State<RankRecordViewModel.UiState> state$delegate;
   final RankRecordActivity activity;

   RankRecordBodyLambda(State<RankRecordViewModel.UiState> state$delegate, RankRecordActivity activity) {
      super(2);
      this.state$delegate = state$delegate;
      this.activity = activity;
   }

   public final void render(Composer $composer, int $changed) {
      // The body runs unless ($changed & 11) == 2 and the composer is skipping, in which case the
      // earlier output is kept.
      if (($changed & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
               -445489689,
               $changed,
               -1,
               "com.quavovo.hsing.function.personal.ui.rank_record.RankRecordActivity.init.<anonymous>.<anonymous>.<anonymous> (RankRecordActivity.kt:70)"
            );
         }

         RankRecordBean bean = setupComposeContent$lambda$1(this.state$delegate).getRankRecordBean();
         // While the bean is null, as before the fetch finishes, nothing is drawn between the
         // trace calls.
         if (bean != null) {
            // The bubble check runs again on every recomposition of this body.
            RankRecordPageKt.RankRecordPage(bean, RankRecordActivity.access$getViewModel(this.activity).checkAndUpdateBubble(), $composer, 8, 0);
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Unit invoke(Composer $composer, Integer $changed) {
      render($composer, $changed);
      return Unit.INSTANCE;
   }

   /**
    * Reading getValue here, inside composition, is what ties recomposition to state changes.
    */
   private static final RankRecordViewModel.UiState setupComposeContent$lambda$1(State<RankRecordViewModel.UiState> state) {
      return (RankRecordViewModel.UiState)state.getValue();
   }
}
