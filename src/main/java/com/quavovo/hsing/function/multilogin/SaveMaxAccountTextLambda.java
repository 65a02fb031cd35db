package com.quavovo.hsing.function.multilogin;

import a2.StringResources_androidKt;

import at.Intrinsics;

import at.Lambda;

import c1.Modifier;

import dimens.TextSizes;

import i0.PaddingKt;

import j0.LazyItemScope;

import ns.Unit;

import p0.TextKt;

import r0.Composer;
import r0.ComposerKt;

import zs.Function3;

/**
 * Stateless singleton that renders the save_5_account_max string as 14sp text in the tips colour.
 */
final class SaveMaxAccountTextLambda extends Lambda implements Function3 {
    public static final SaveMaxAccountTextLambda INSTANCE = new SaveMaxAccountTextLambda();

    SaveMaxAccountTextLambda() {
        super(3);
    }

    public final void render(LazyItemScope item, Composer composer, int i) {
        Intrinsics.g(item, "$this$item");
        // Nothing changed and skipping is allowed: reuse the previous output
        if ((i & 81) == 16 && composer.i()) {
            composer.H();
            return;
        }
        // The trace start here and the end below are guarded by the same check, so they stay
        // paired.
        if (ComposerKt.O()) {
            ComposerKt.Z(-622851169, i, -1, "com.quavovo.hsing.function.multilogin.ComposableSingletons$MultiAccountLoginScreenKt.lambda-1.<anonymous> (MultiAccountLoginScreen.kt:644)");
        }
        String text = StringResources_androidKt.a(com.hou.ev.R.string.save_5_account_max, composer, 0);
        long fontSize = TextSizes.toSp(14, composer, 6);
        long tipsColor = KRoomManager.getTipsColor();
        // 18 is the only non-zero padding. The other three are passed as 0.
        TextKt.c(text, PaddingKt.m(Modifier.d0_3, 0.0f, p2.h_2.n(18), 0.0f, 0.0f, 13, null), tipsColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 432, 0, 65520);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
    }

    @Override
    public Object e0(Object item, Object composer, Object obj) {
        // Erased Function3 entry point. The third argument must be a Number, and the result is
        // always Unit.
        render((LazyItemScope) item, (Composer) composer, ((Number) obj).intValue());
        return Unit.a;
    }
}
