package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotTopicBean;

import ns.Unit;

import zs.Function1;

// Default topic row click handler that does nothing.
final class EmptyTopicItemClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by HotTopicItem as the row click when defaults bit 4 is
     * set.
     */
    public static final EmptyTopicItemClick instance = new EmptyTopicItemClick();

    EmptyTopicItemClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onTopicItemClick((HotTopicBean) p1);
        return Unit.a;
    }

    public final void onTopicItemClick(HotTopicBean it) {
    }
}
