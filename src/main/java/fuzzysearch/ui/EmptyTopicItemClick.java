/*
 * One-argument no-op: invoke() casts its argument to HotTopicBean, passes it to the empty
 * onTopicItemClick() and returns Unit.INSTANCE. HotTopicItem makes the shared instance its row
 * action when defaults bit 4 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotTopicBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default topic row click handler that does nothing.
final class EmptyTopicItemClick extends Lambda implements Function1 {
    public static final EmptyTopicItemClick instance = new EmptyTopicItemClick();

    EmptyTopicItemClick() {
        super(1);
    }

    @Override
    public Object invoke(Object topic) {
        onTopicItemClick((HotTopicBean) topic);
        return Unit.INSTANCE;
    }

    public final void onTopicItemClick(HotTopicBean it) {
    }
}
