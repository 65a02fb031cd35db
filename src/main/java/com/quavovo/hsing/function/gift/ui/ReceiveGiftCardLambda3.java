/*
 * Singleton composable body, wrapped as lambda3 by ReceiveGiftCardLambdas, that renders
 * DollCatcherSingleLine with false and the no-op ReceiveGiftCardLambda3Callback between paired
 * trace markers.
 */
package com.quavovo.hsing.function.gift.ui;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ReceiveGiftCardLambda3 extends Lambda implements Function2 {
  public static final ReceiveGiftCardLambda3 INSTANCE = new ReceiveGiftCardLambda3();

  ReceiveGiftCardLambda3() {
    super(2);
  }

  public final void Content(Composer $composer, int $changed) {
    // Skips the group when $changed reports no change and the composer allows skipping; otherwise
    // it emits the line.
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2091087492, $changed, -1, "com.quavovo.hsing.function.gift.ui.ComposableSingletons$ReceiveGiftCardKt.lambda-3.<anonymous> (ReceiveGiftCard.kt:689)");
      }

      ReceiveGiftCardKt.DollCatcherSingleLine(false, ReceiveGiftCardLambda3Callback.INSTANCE, $composer, 54);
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
