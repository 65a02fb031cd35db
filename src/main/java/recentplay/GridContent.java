/*
 * Supplies the lazy grid's items: one cell per bean in the state's list, each drawn by ItemContent
 * with the state, onItemClick and changed.
 */
package recentplay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdaKt;

final class GridContent extends Lambda implements Function1 {
    final RecommendGamesCardState state;
    final Function2<RecommendGamesBean, Integer, Unit> onItemClick;
    final int changed;

    GridContent(RecommendGamesCardState state, Function2<? super RecommendGamesBean, ? super Integer, Unit> onItemClick, int changed) {
        super(1);
        this.state = state;
        this.onItemClick = (Function2<RecommendGamesBean, Integer, Unit>) onItemClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o) {
        invoke((LazyGridScope) o);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridScope gridScope) {
        Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
        // The count is read from the list each time this lambda runs, so an empty list yields no
        // cells. No key is given and the content type is always null. The lambda key 5799007
        // matches ItemContent's trace key.
        gridScope.items(this.state.getRecommendGamesBeanList().size(), null, null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(5799007, true, new ItemContent(this.state, this.onItemClick, this.changed)));
    }
}
