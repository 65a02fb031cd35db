package fuzzysearch.ui;

import at.r_2;

import ns.Unit;

import zs.Function0;

// Default "more hot topics" handler for the topic page that does nothing.
final class EmptyMoreTopicClick extends r_2 implements Function0 {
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
        return Unit.a;
    }

    public final void invokeAction() {
    }
}
