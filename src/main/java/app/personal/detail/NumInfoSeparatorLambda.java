/*
 * Composable body for a thin separator that draws one Divider and nothing else. The single
 * INSTANCE is wrapped by PersonalInfoNumInfoSingletons into a composable lambda with key
 * 752557914, which is the same key this body passes to traceEventStart.
 */
package app.personal.detail;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.material.DividerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import composeinterop.ComposeInterop;

final class NumInfoSeparatorLambda extends Lambda implements Function2 {
    public static final NumInfoSeparatorLambda INSTANCE = new NumInfoSeparatorLambda();

    NumInfoSeparatorLambda() {
        super(2);
    }

    /**
     * changed is the only input that is read, so every pass that is not skipped draws the same
     * separator.
     */
    public final void Content(Composer composer, int changed) {
        // The body is skipped only when changed & 11 equals 2 and composer.getSkipping() is true. For
        // example, changed 2 may skip, while 4 or any odd value always draws.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(752557914, changed, -1, "com.quavovo.hsing.function.personal.ui.personal_info.detail.ComposableSingletons$PersonalInfoNumInfoKt.lambda-1.<anonymous> (PersonalInfoNumInfo.kt:69)");
            }
            // The separator has sizes 1 and 16 and uses ComposeInterop.colorWhite() at alpha 0.5.
            ComposeInterop.Divider(ComposeInterop.height(ComposeInterop.width(Modifier.Companion, 1), 16), ComposeInterop.copy(ComposeInterop.colorWhite(), 0.5f), 0.0f, 0.0f, composer, 54, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // The skip path keeps the divider that was emitted in the previous composition.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Unboxes the composer and the mask from the generic Function2 call and returns Unit.
        Content((Composer) composer, ((Number) i).intValue());
        return Unit.INSTANCE;
    }
}
