/*
 * One-argument no-op: invoke() casts its argument to HotTopicBean, passes it to the empty
 * onTopicClick() and returns Unit.INSTANCE. SearchRankContent uses the shared instance when
 * defaults bit 0x10 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotTopicBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default topic click handler that does nothing.
final class EmptyTopicClick extends Lambda implements Function1 {
    public static final EmptyTopicClick instance = new EmptyTopicClick();

    EmptyTopicClick() {
        super(1);
    }

    @Override
    public Object invoke(Object topic) {
        onTopicClick((HotTopicBean) topic);
        return Unit.INSTANCE;
    }

    public final void onTopicClick(HotTopicBean it) {
    }
}
