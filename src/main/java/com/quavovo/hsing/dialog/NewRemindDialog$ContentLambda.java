/*
 * Supplies the dialog's themed body: it reads title, content and hint from the fragment arguments,
 * remembers a report-and-dismiss action, and hands all four to mainLayout through
 * invokeMainLayout. RootContent in NewRemindDialog wraps it with composableLambda under the same
 * key it uses for tracing here.
 */
package com.quavovo.hsing.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NewRemindDialog$ContentLambda extends Lambda implements Function2 {
    private final NewRemindDialog dialog;

    NewRemindDialog$ContentLambda(NewRemindDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object a, Object b) {
        compose((Composer) a, ((Number) b).intValue());
        return Unit.INSTANCE;
    }

    public final void compose(Composer composer, int changed) {
        // When Compose reports nothing new for this lambda and is in skipping mode, the whole body
        // is skipped, including the argument reads, and the previous UI is kept.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(170121286, changed, -1, "com.quavovo.hsing.dialog.NewRemindDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (NewRemindDialog.kt:60)");
            }

            NewRemindDialog dialog = this.dialog;
            // requireArguments throws if no arguments were set, and checkNotNull throws a
            // NullPointerException for a null string; newInstance stores all three keys even when
            // null, so a null title passed there fails here at composition.
            String title = dialog.requireArguments().getString("title");
            Intrinsics.checkNotNull(title);
            String content = this.dialog.requireArguments().getString("content");
            Intrinsics.checkNotNull(content);
            String hint = this.dialog.requireArguments().getString("hint");
            Intrinsics.checkNotNull(hint);

            // Remembers the dismiss action until the dialog changes
            composer.startReplaceableGroup(1157296644);
            boolean dialogChanged = composer.changed(dialog);
            Object onConfirm;
            onConfirm = composer.rememberedValue();

            if (dialogChanged || onConfirm == Composer.Companion.getEmpty()) {
                // Keeping one ReportAction instance across recompositions lets mainLayout's
                // changed(onConfirm) test report no change, so it can skip.
                onConfirm = new NewRemindDialog$ReportAction(dialog);
                composer.updateRememberedValue(onConfirm);
            }

            composer.endReplaceableGroup();
            int defaultChanged = 0;

            NewRemindDialog.invokeMainLayout(dialog, title, content, hint, (Function0) onConfirm, composer, defaultChanged);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

}
