package recentplay;

import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import ns.b0_2;

import zs.p_2;

/**
 * Placeholder used when RecommendGameItem is given no onClick; it ignores the bean and position.
 */
final class NoOpGameActionAlt extends r_2 implements p_2 {
    public static final NoOpGameActionAlt INSTANCE = new NoOpGameActionAlt();

    NoOpGameActionAlt() {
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
