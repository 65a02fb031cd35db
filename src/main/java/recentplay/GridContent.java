package recentplay;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import k0.y_2;
import k0.z_2;

import ns.b0_2;

import zs.l_2;
import zs.p_2;

/**
 * Declares one grid item per entry in the state's list. An empty list gives an empty grid.
 */
final class GridContent extends r_2 implements l_2 {
    final RecommendGamesCardState state;
    final p_2<RecommendGamesBean, Integer, b0_2> onItemClick;
    final int changed;

    GridContent(RecommendGamesCardState recommendGamesCardState, p_2<? super RecommendGamesBean, ? super Integer, b0_2> function2, int i) {
        super(1);
        this.state = recommendGamesCardState;
        this.onItemClick = (p_2<RecommendGamesBean, Integer, b0_2>) function2;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((z_2) o);
        return b0_2.a;
    }

    public final void invoke(z_2 LazyVerticalGrid) {
        q_2.g(LazyVerticalGrid, "$this$LazyVerticalGrid");
        // The count is read here, and each item later indexes back into the same list. The list
        // must therefore not shrink between these two reads.
        y_2.b(LazyVerticalGrid, this.state.getRecommendGamesBeanList().size(), null, null, null, y0.c_2.c(5799007, true, new ItemContent(this.state, this.onItemClick, this.changed)), 14, null);
    }
}
