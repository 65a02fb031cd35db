package com.quavovo.hsing.function.gift.ui;

import composeruntime.ComposeTrace;
import composeruntime.ComposerApi;

import kotlinbase.UnitValue;

import kotlinfunctions.Func2;

import kotlinjvm.LambdaBase;

/**
 * Composable body that draws nothing. It only emits trace events while tracing is on.
 */
final class ReceiveGiftCardLambda1 extends LambdaBase implements Func2 {
  public static final ReceiveGiftCardLambda1 INSTANCE = new ReceiveGiftCardLambda1();

  ReceiveGiftCardLambda1() {
    super(2);
  }

  public final void Content(ComposerApi $composer, int $changed) {
    // Skips the body when the change bits, masked with 11, equal 2 and the composer allows
    // skipping.
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposeTrace.isTraceInProgress()) {
        ComposeTrace.traceEventStart(1394603281, $changed, -1, "com.quavovo.hsing.function.gift.ui.ComposableSingletons$ReceiveGiftCardKt.lambda-1.<anonymous> (ReceiveGiftCard.kt:561)");
      }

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
