package recentplay;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import ns.b0_2;

import zs.p_2;

/**
 * Placeholder used when RecommendGameContent is given no onItemClick; it ignores the bean and
 * position.
 */
final class NoOpGameAction extends r_2 implements p_2 {
    public static final NoOpGameAction INSTANCE = new NoOpGameAction();

    NoOpGameAction() {
        super(2);
    }

    public final void invoke(RecommendGamesBean recommendGamesBean, int i) {
    }

    @Override
    public Object invoke(Object bean, Object position) {
        invoke((RecommendGamesBean) bean, ((Number) position).intValue());
        return b0_2.a;
    }
}
