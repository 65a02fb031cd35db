/*
 * Shared default for an omitted item click: it accepts a bean and an index and does nothing with
 * them.
 */
package recentplay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class NoOpItemAction extends Lambda implements Function2 {
    public static final NoOpItemAction INSTANCE = new NoOpItemAction();

    NoOpItemAction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((RecommendGamesBean) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RecommendGamesBean bean, int index) {
        // A null bean still throws here; the index is ignored.
        Intrinsics.checkNotNullParameter(bean, "<anonymous parameter 0>");
    }
}
