package recentplay;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.RecommendGamesBean;

import ns.b0_2;

import zs.p_2;

/**
 * Shared default for an omitted item callback. It takes any bean and index and does nothing with
 * them.
 */
final class NoOpItemAction extends r_2 implements p_2 {
    public static final NoOpItemAction INSTANCE = new NoOpItemAction();

    NoOpItemAction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((RecommendGamesBean) o, ((Number) o1).intValue());
        return b0_2.a;
    }

    public final void invoke(RecommendGamesBean bean, int i) {
        // A null bean is still rejected here, even though the value is otherwise ignored.
        q_2.g(bean, "<anonymous parameter 0>");
    }
}
