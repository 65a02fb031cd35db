/*
 * Singleton composable body, wrapped as lambda2 by ReceiveGiftCardLambdas, that renders one
 * GiftSingleLine. It passes fixed text, a true flag, the no-op ReceiveGiftCardLambda2Callback and
 * a two-entry AwardBean list built inline. invoke unboxes the change mask and delegates to
 * Content.
 */
package com.quavovo.hsing.function.gift.ui;

import com.quavovo.hsing.model.AwardBean;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ReceiveGiftCardLambda2 extends Lambda implements Function2 {
  public static final ReceiveGiftCardLambda2 INSTANCE = new ReceiveGiftCardLambda2();

  ReceiveGiftCardLambda2() {
    super(2);
  }

  public final void Content(Composer $composer, int $changed) {
    if (($changed & 11) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1355225381, $changed, -1, "com.quavovo.hsing.function.gift.ui.ComposableSingletons$ReceiveGiftCardKt.lambda-2.<anonymous> (ReceiveGiftCard.kt:570)");
      }

      // Both AwardBean entries are identical, and a new list is allocated on every run that is not
      // skipped.
      ReceiveGiftCardKt.GiftSingleLine("播放一個作品並完成指引即可獲得以下：", "\u5956\u52b11", true, ReceiveGiftCardLambda2Callback.INSTANCE, CollectionsKt.listOf(new AwardBean[]{new AwardBean("https://img.tukuppt.com/photo-big/19/08/02/53/92/190802539261.jpg", "测试礼物"), new AwardBean("https://img.tukuppt.com/photo-big/19/08/02/53/92/190802539261.jpg", "测试礼物")}), $composer, 3510);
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
