/*
 * Holds one shared composable lambda, built from SaveMaxAccountTextLambda when the class loads and
 * handed out by getSaveMaxAccountContent as lazy-list item content.
 */
package com.quavovo.hsing.function.multilogin;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/* compiled from: MultiAccountLoginScreen.kt */
public final class MultiAccountLoginComposables {

    public static final MultiAccountLoginComposables INSTANCE = new MultiAccountLoginComposables();

    private static Function3<LazyItemScope, Composer, Integer, Unit> saveMaxAccountContent;

    static {
        // The key -622851169 is also the trace key used in SaveMaxAccountTextLambda; false passes
        // tracking as off.
        saveMaxAccountContent = (Function3) ComposableLambdaKt.composableLambdaInstance(-622851169, false, SaveMaxAccountTextLambda.INSTANCE);
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getSaveMaxAccountContent() {
        return saveMaxAccountContent;
    }
}
