/*
 * Entry point of the card composable. It resolves omitted callbacks to shared no-ops, opens a
 * restart group, and passes ContentWrapper a lambda. That lambda reads the Android context and
 * lays out a BoxWithConstraints aligned bottom-center, whose content is BoxContent. The resolved
 * callbacks, state, changed and defaults are captured by two local lambdas, the content lambda and
 * a restart block, so a later recomposition re-enters RecommendGamesCard with the same values.
 */
package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import commonui.ContentWrapperKt;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RecommendGamesCardKt {
    /**
     * Card entry point. The state must not be null. Bit 2 of defaults means clickCallback was omitted
     * and bit 4 means onItemClick was omitted. Either is then replaced by a shared no-op.
     */
    public static final void RecommendGamesCard(final RecommendGamesCardState state, Function0<Unit> clickCallback, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick, Composer composer, final int changed, final int defaults) {
        Function0 resolvedClick;
        Intrinsics.checkNotNullParameter(state, "state");
        // Opens the restart group that endRestartGroup closes below; everything composed in
        // between belongs to it and can be recomposed as one unit.
        Composer startedComposer = composer.startRestartGroup(-1876929530);
        // Omitted callbacks fall back to no-op lambdas
        if ((defaults & 2) != 0) {
            resolvedClick = NoOpAction.INSTANCE;
        } else {
            resolvedClick = clickCallback;
        }
        final Function2 itemClick = (defaults & 4) != 0 ? NoOpItemAction.INSTANCE : onItemClick;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1876929530, changed, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard (RecommendGamesCard.kt:48)");
        }
        // Copied into a final local because resolvedClick is assigned in two branches, and the
        // local classes below can only capture final or effectively final variables.
        final Function0 click = resolvedClick;
        // Card content handed to ContentWrapper; it captures click, itemClick, state and changed.
        final class CardContent extends Lambda implements Function2 {
            CardContent() {
                super(2);
            }

            public final void invoke(Composer contentComposer, int contentChanged) {
                // Runs the body unless contentChanged & 11 equals 2 while the composer can skip;
                // for example, 2 skips and 3 runs.
                if ((contentChanged & 11) != 2 || !contentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(535637644, contentChanged, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous> (RecommendGamesCard.kt:53)");
                    }
                    // The context is read from the composition each time the body runs and passed
                    // into BoxContent for string lookups.
                    Context context = contentComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    BoxWithConstraintsKt.BoxWithConstraints(null, Alignment.Companion.getBottomCenter(), false, (Function3) ComposableLambdaKt.composableLambda(contentComposer, 287867618, true, new BoxContent(click, changed, context, state, itemClick)), contentComposer, 3120, 5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    contentComposer.skipToGroupEnd();
                }
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }
        ContentWrapperKt.ContentWrapper((Function2) ComposableLambdaKt.composableLambda(startedComposer, 535637644, true, new CardContent()), startedComposer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing needs a restart hook, so no RestartBlock is registered.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            final class RestartBlock extends Lambda implements Function2 {
                RestartBlock() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int recomposeChanged) {
                    // This re-invokes the card with the already-resolved callbacks and changed | 1.
                    // Passing defaults unchanged still selects the same no-op defaults, which match the
                    // resolved values anyway.
                    RecommendGamesCardKt.RecommendGamesCard(state, click, itemClick, recomposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Registers the block the runtime calls to recompose just this card.
            scope.updateScope(new RestartBlock());
        }
    }
}
