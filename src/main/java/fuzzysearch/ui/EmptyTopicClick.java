package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotTopicBean;

import ns.Unit;

import zs.Function1;

// Default topic click handler that does nothing.
final class EmptyTopicClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by SearchRankContent when defaults bit 0x10 is set.
     */
    public static final EmptyTopicClick instance = new EmptyTopicClick();

    EmptyTopicClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onTopicClick((HotTopicBean) p1);
        return Unit.a;
    }

    public final void onTopicClick(HotTopicBean it) {
    }
}
