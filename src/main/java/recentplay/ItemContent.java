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
 * Renders one grid cell from the bean at the item's index.
 */
final class ItemContent extends Lambda implements Function4 {
    final RecommendGamesCardState state;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;
    final int changed;

    ItemContent(RecommendGamesCardState state, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick, int changed) {
        super(4);
        this.state = state;
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) onItemClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        invoke((LazyGridItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope items, int index, Composer composer, int itemChanged) {
        int dirty;
        Intrinsics.checkNotNullParameter(items, "$this$items");
        // If the bits under mask 112 are unset, they are filled with 32 when composer.changed(index) reports
        // a change, otherwise 16.
        if ((itemChanged & 112) == 0) {
            dirty = itemChanged | (composer.changed(index) ? 32 : 16);
        } else {
            dirty = itemChanged;
        }
        if ((dirty & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(5799007, dirty, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecommendGamesCard.kt:119)");
            }
            // Bits 0x70 of dirty shift left by 9 into 0xE000, and bits 0x380 of changed shift left
            // by 3 into 0x1C00. For example, dirty = 32 gives 32 << 9 = 16384. get(index) throws if the
            // list has shrunk to index or fewer entries.
            RecommendGamesKt.RecommendGameItem(null, this.state.getRecommendGamesBeanList().get(index), 0L, this.onItemClick, index, 50, composer, 196608 | ((dirty << 9) & 57344) | ((this.changed << 3) & 7168), 5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
