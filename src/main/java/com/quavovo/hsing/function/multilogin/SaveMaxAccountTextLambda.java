/*
 * Draws one tip line for the account list: a string resource at 14 sp, in the tips colour from
 * KRoomManager, with 18 as its only non-zero padding value. The typed render method does the work.
 * invoke unboxes the untyped Function3 arguments for it and returns Unit.
 */
package com.quavovo.hsing.function.multilogin;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import composeinterop.ComposeInterop;

import dimens.TextSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveMaxAccountTextLambda extends Lambda implements Function3 {
    public static final SaveMaxAccountTextLambda INSTANCE = new SaveMaxAccountTextLambda();

    SaveMaxAccountTextLambda() {
        // Declares arity 3, matching the receiver, composer and changed arguments.
        super(3);
    }

    public final void render(LazyItemScope item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Nothing changed and skipping is allowed: reuse the previous output
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing work happens only while a trace is running; the start and end calls use the same
        // guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-622851169, changed, -1, "com.quavovo.hsing.function.multilogin.ComposableSingletons$MultiAccountLoginScreenKt.lambda-1.<anonymous> (MultiAccountLoginScreen.kt:644)");
        }
        String text = StringResources_androidKt.stringResource(com.hou.ev.R.string.save_5_account_max, composer, 0);
        long fontSize = TextSizes.sp(14, composer, 6);
        // Fetched on each pass that is not skipped; a skipped pass keeps the previous colour.
        long tipsColor = KRoomManager.getTipsColor();
        ComposeInterop.Text(text, ComposeInterop.padding(Modifier.Companion, 0.0f, 18.0f, 0.0f, 0.0f), tipsColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 432, 0, 65520);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        // Wrong argument types throw ClassCastException here, and changed must be a Number.
        render((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
