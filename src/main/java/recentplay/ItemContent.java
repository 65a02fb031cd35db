package recentplay;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import ns.b0_2;

import r0.k_2;
import r0.m_2;

import zs.p_2;

/**
 * Renders one grid cell from the bean at index i.
 */
final class ItemContent extends r_2 implements zs.r_2 {
    final RecommendGamesCardState state;
    final p_2<RecommendGamesBean, Integer, b0_2> onItemClick;
    final int changed;

    ItemContent(RecommendGamesCardState recommendGamesCardState, p_2<? super RecommendGamesBean, ? super Integer, b0_2> function2, int i) {
        super(4);
        this.state = recommendGamesCardState;
        this.onItemClick = (p_2<RecommendGamesBean, Integer, b0_2>) function2;
        this.changed = i;
    }

    @Override
    public Object C(Object o, Object o1, Object o2, Object o3) {
        invoke((k0.p_2) o, ((Number) o1).intValue(), (k_2) o2, ((Number) o3).intValue());
        return b0_2.a;
    }

    public final void invoke(k0.p_2 items, int i, k_2 composer, int i10) {
        int i11;
        q_2.g(items, "$this$items");
        // If the bits under mask 112 are unset, they are filled with 32 when composer.d(i) reports
        // a change, otherwise 16.
        if ((i10 & 112) == 0) {
            i11 = i10 | (composer.d(i) ? 32 : 16);
        } else {
            i11 = i10;
        }
        if ((i11 & 721) == 144 && composer.i()) {
            composer.H();
        } else {
            if (m_2.O()) {
                m_2.Z(5799007, i11, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RecommendGamesCard.kt:119)");
            }
            // Bits 0x70 of i11 shift left by 9 into 0xE000, and bits 0x380 of changed shift left
            // by 3 into 0x1C00. For example, i11 = 32 gives 32 << 9 = 16384. get(i) throws if the
            // list has shrunk to i or fewer entries.
            RecommendGamesKt.RecommendGameItem(null, this.state.getRecommendGamesBeanList().get(i), 0L, this.onItemClick, i, 50, composer, 196608 | ((i11 << 9) & 57344) | ((this.changed << 3) & 7168), 5);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }
}
