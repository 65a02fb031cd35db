/*
 * Click handler that does nothing: FuzzySearchContent falls back to its single INSTANCE when the
 * caller leaves onItemClick defaulted.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class EmptyResultClick extends Lambda implements Function1 {
    public static final EmptyResultClick INSTANCE = new EmptyResultClick();

    EmptyResultClick() {
        super(1);
    }

    public final void invoke(FuzzySearchResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object bean) {
        // The generic entry point casts the argument, runs the typed no-op and returns Unit, as
        // Function1 requires.
        invoke((FuzzySearchResultBean) bean);
        return Unit.INSTANCE;
    }
}
