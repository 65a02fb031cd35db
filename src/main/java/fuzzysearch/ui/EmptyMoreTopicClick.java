package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Default "more hot topics" handler for the topic page that does nothing.
final class EmptyMoreTopicClick extends Lambda implements Function0 {
    /**
     * This single shared instance is used by HotTopicSinglePage when defaults bit 4 is set.
     */
    public static final EmptyMoreTopicClick instance = new EmptyMoreTopicClick();

    EmptyMoreTopicClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
