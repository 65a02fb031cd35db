package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotTopicBean;

import ns.Unit;

import zs.Function1;

// Default topic click handler for the topic page that does nothing.
final class EmptyTopicSingleClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by HotTopicSinglePage for every row when defaults bit 2
     * is set.
     */
    public static final EmptyTopicSingleClick instance = new EmptyTopicSingleClick();

    EmptyTopicSingleClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onTopicSingleClick((HotTopicBean) p1);
        return Unit.a;
    }

    public final void onTopicSingleClick(HotTopicBean it) {
    }
}
