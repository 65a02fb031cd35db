package com.quavovo.hsing.function.gift.ui;

import composeruntime.ComposeTrace;
import composeruntime.ComposerApi;

import kotlinbase.UnitValue;

import kotlinfunctions.Func2;

import kotlinjvm.LambdaBase;

/**
 * Composable body that shows one doll catcher row. Its flag is false and its click handler does
 * nothing.
 */
final class ReceiveGiftCardLambda3 extends LambdaBase implements Func2 {
  public static final ReceiveGiftCardLambda3 INSTANCE = new ReceiveGiftCardLambda3();

  ReceiveGiftCardLambda3() {
    super(2);
  }

  public final void Content(ComposerApi $composer, int $changed) {
    // Skips when the masked change bits equal 2 and the composer allows skipping.
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposeTrace.isTraceInProgress()) {
        ComposeTrace.traceEventStart(-2091087492, $changed, -1, "com.quavovo.hsing.function.gift.ui.ComposableSingletons$ReceiveGiftCardKt.lambda-3.<anonymous> (ReceiveGiftCard.kt:689)");
      }

      // The click handler is a shared singleton, so this call creates no new instance per
      // recomposition.
      ReceiveGiftCardKt.dollCatcherSingleLine(false, ReceiveGiftCardLambda3Callback.INSTANCE, $composer, 54);
      if (ComposeTrace.isTraceInProgress()) {
        ComposeTrace.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    Content((ComposerApi) composer, ((Number) changed).intValue());
    return UnitValue.INSTANCE;
  }
}
