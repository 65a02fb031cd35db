/*
 * Singleton composable body, wrapped as lambda1 by ReceiveGiftCardLambdas; when it runs it only
 * opens and closes a trace section and emits no UI.
 */
package com.quavovo.hsing.function.gift.ui;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ReceiveGiftCardLambda1 extends Lambda implements Function2 {
  public static final ReceiveGiftCardLambda1 INSTANCE = new ReceiveGiftCardLambda1();

  ReceiveGiftCardLambda1() {
    super(2);
  }

  public final void Content(Composer $composer, int $changed) {
    // When $changed reports no changed input and the composer allows skipping, the whole group is
    // skipped instead of being re-run.
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      // The trace end is emitted only under the same in-progress check as the start, keeping the
      // two paired.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1394603281, $changed, -1, "com.quavovo.hsing.function.gift.ui.ComposableSingletons$ReceiveGiftCardKt.lambda-1.<anonymous> (ReceiveGiftCard.kt:561)");
      }

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    Content((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
