package recentplay;

import android.content.Context;

import androidx.compose.ui.platform.h0_2;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import commonui.ContentWrapperKt;

import i0.l_2;

import ns.b0_2;

import r0.k_2;
import r0.m1_2;
import r0.m_2;

import zs.p_2;

public final class RecommendGamesCardKt {
    /**
     * Card entry point. The state must not be null. Bit 2 of i10 means clickCallback was omitted
     * and bit 4 means function2 was omitted. Either is then replaced by a shared no-op.
     */
    public static final void RecommendGamesCard(final RecommendGamesCardState recommendGamesCardState, zs.a_2<b0_2> clickCallback, p_2<? super RecommendGamesBean, ? super Integer, b0_2> function2, k_2 composer, final int i, final int i10) {
        zs.a_2 clickCallback2;
        q_2.g(recommendGamesCardState, "state");
        k_2 startedComposer = composer.h(-1876929530);
        // Omitted callbacks fall back to no-op lambdas
        if ((i10 & 2) != 0) {
            clickCallback2 = NoOpAction.INSTANCE;
        } else {
            clickCallback2 = clickCallback;
        }
        final p_2 function22 = (i10 & 4) != 0 ? NoOpItemAction.INSTANCE : function2;
        if (m_2.O()) {
            m_2.Z(-1876929530, i, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard (RecommendGamesCard.kt:48)");
        }
        // The resolved callback is held in a final local so that both CardContent and RestartBlock
        // capture the same value.
        final zs.a_2 clickCallback3 = clickCallback2;
        final class CardContent extends r_2 implements p_2 {
            CardContent() {
                super(2);
            }

            public final void invoke(k_2 composer2, int i13) {
                if ((i13 & 11) != 2 || !composer2.i()) {
                    if (m_2.O()) {
                        m_2.Z(535637644, i13, -1, "com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games.RecommendGamesCard.<anonymous> (RecommendGamesCard.kt:53)");
                    }
                    // The context is captured here and passed down so the header can look up its
                    // title string.
                    Context context = composer2.O(h0_2.g());
                    l_2.a(null, c1.b_2.a.b(), false, (zs.q_2) y0.c_2.b(composer2, 287867618, true, new BoxContent(clickCallback3, i, context, recommendGamesCardState, function22)), composer2, 3120, 5);
                    if (m_2.O()) {
                        m_2.Y();
                    }
                } else {
                    composer2.H();
                }
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((k_2) o, ((Number) o1).intValue());
                return b0_2.a;
            }
        }
        ContentWrapperKt.ContentWrapper((p_2) y0.c_2.b(startedComposer, 535637644, true, new CardContent()), startedComposer, 6);
        if (m_2.O()) {
            m_2.Y();
        }
        // If scope is null, no RestartBlock is attached and the card is not re-invoked from here.
        m1_2 scope = startedComposer.k();
        if (scope != null) {
            final class RestartBlock extends r_2 implements p_2 {
                RestartBlock() {
                    super(2);
                }

                public final void invoke(k_2 composer2, int i13) {
                    // This re-invokes the card with the already-resolved callbacks and i | 1.
                    // Passing i10 unchanged still selects the same no-op defaults, which match the
                    // resolved values anyway.
                    RecommendGamesCardKt.RecommendGamesCard(recommendGamesCardState, clickCallback3, function22, composer2, i | 1, i10);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((k_2) o, ((Number) o1).intValue());
                    return b0_2.a;
                }
            }
            scope.a(new RestartBlock());
        }
    }
}
