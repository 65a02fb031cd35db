/*
 * Shared two-argument callback that ignores the clicked game and its index; RecommendGameContent
 * uses it as the default onItemClick. The erased invoke unboxes the index and returns Unit.
 */
package recentplay;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.RecommendGamesBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class NoOpGameAction extends Lambda implements Function2 {
    public static final NoOpGameAction INSTANCE = new NoOpGameAction();

    NoOpGameAction() {
        super(2);
    }

    public final void invoke(RecommendGamesBean bean, int position) {
    }

    @Override
    public Object invoke(Object bean, Object position) {
        invoke((RecommendGamesBean) bean, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
