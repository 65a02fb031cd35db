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
     * Card entry point. The state must not be null. Bit 2 of i10 means clickCallback was omitted
     * and bit 4 means function2 was omitted. Either is then replaced by a shared no-op.
     */
    public static final void RecommendGamesCard(final RecommendGamesCardState recommendGamesCardState, Function0<Unit> clickCallback, Function2<? super RecommendGamesBean, ? super Integer, Unit> function2, Composer composer, final int i, final int i10) {
        Function0 clickCallback2;
        Intrinsics.checkNotNullParameter(recommendGamesCardState, "state");
        Composer startedComposer = composer.startRestartGroup(-1876929530);
        // Omitted callbacks fall back to no-op lambdas
        if ((i10 & 2) != 0) {
            clickCallback2 = NoOpAction.INSTANCE;
        } else {
            clickCallback2 = clickCallback;
        }
        final Function2 function22 = (i10 & 4) != 0 ? NoOpItemAction.INSTANCE : function2;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1876929530, i, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard (RecommendGamesCard.kt:48)");
        }
        // The resolved callback is held in a final local so that both CardContent and RestartBlock
        // capture the same value.
        final Function0 clickCallback3 = clickCallback2;
        final class CardContent extends Lambda implements Function2 {
            CardContent() {
                super(2);
            }

            public final void invoke(Composer composer2, int i13) {
                if ((i13 & 11) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(535637644, i13, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous> (RecommendGamesCard.kt:53)");
                    }
                    // The context is captured here and passed down so the header can look up its
                    // title string.
                    Context context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    BoxWithConstraintsKt.BoxWithConstraints(null, Alignment.Companion.getBottomCenter(), false, (Function3) ComposableLambdaKt.composableLambda(composer2, 287867618, true, new BoxContent(clickCallback3, i, context, recommendGamesCardState, function22)), composer2, 3120, 5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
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
        // If scope is null, no RestartBlock is attached and the card is not re-invoked from here.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            final class RestartBlock extends Lambda implements Function2 {
                RestartBlock() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i13) {
                    // This re-invokes the card with the already-resolved callbacks and i | 1.
                    // Passing i10 unchanged still selects the same no-op defaults, which match the
                    // resolved values anyway.
                    RecommendGamesCardKt.RecommendGamesCard(recommendGamesCardState, clickCallback3, function22, composer2, i | 1, i10);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartBlock());
        }
    }
}
