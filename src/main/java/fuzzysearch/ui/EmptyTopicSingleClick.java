/*
 * One-argument no-op: invoke() casts its argument to HotTopicBean, passes it to the empty
 * onTopicSingleClick() and returns Unit.INSTANCE. HotTopicSinglePage uses the shared instance when
 * defaults bit 2 is set and hands it to every HotTopicItem.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotTopicBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default topic click handler for the topic page that does nothing.
final class EmptyTopicSingleClick extends Lambda implements Function1 {
    public static final EmptyTopicSingleClick instance = new EmptyTopicSingleClick();

    EmptyTopicSingleClick() {
        super(1);
    }

    @Override
    public Object invoke(Object topic) {
        onTopicSingleClick((HotTopicBean) topic);
        return Unit.INSTANCE;
    }

    public final void onTopicSingleClick(HotTopicBean it) {
    }
}
