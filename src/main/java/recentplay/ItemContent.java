package recentplay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import kotlin.jvm.functions.Function4;

/**
 * Renders one grid cell from the bean at index i.
 */
final class ItemContent extends Lambda implements Function4 {
    final RecommendGamesCardState state;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;
    final int changed;

    ItemContent(RecommendGamesCardState recommendGamesCardState, Function2<? super RecommendGamesBean, ? super Integer, Unit> function2, int i) {
        super(4);
        this.state = recommendGamesCardState;
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) function2;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        invoke((LazyGridItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope items, int i, Composer composer, int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // If the bits under mask 112 are unset, they are filled with 32 when composer.d(i) reports
        // a change, otherwise 16.
        if ((i10 & 112) == 0) {
            i11 = i10 | (composer.changed(i) ? 32 : 16);
        } else {
            i11 = i10;
        }
        if ((i11 & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(5799007, i11, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecommendGamesCard.kt:119)");
            }
            // Bits 0x70 of i11 shift left by 9 into 0xE000, and bits 0x380 of changed shift left
            // by 3 into 0x1C00. For example, i11 = 32 gives 32 << 9 = 16384. get(i) throws if the
            // list has shrunk to i or fewer entries.
            RecommendGamesKt.RecommendGameItem(null, this.state.getRecommendGamesBeanList().get(i), 0L, this.onItemClick, i, 50, composer, 196608 | ((i11 << 9) & 57344) | ((this.changed << 3) & 7168), 5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
