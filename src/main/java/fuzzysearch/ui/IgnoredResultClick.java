/*
 * Click handler that does nothing: FuzzySearchResultItem falls back to its single INSTANCE when no
 * click handler is supplied. Invoking it only checks that the bean is non-null.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class IgnoredResultClick extends Lambda implements Function1 {
    public static final IgnoredResultClick INSTANCE = new IgnoredResultClick();

    IgnoredResultClick() {
        super(1);
    }

    public final void invoke(FuzzySearchResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object bean) {
        // A non-bean argument fails this cast before the no-op runs.
        invoke((FuzzySearchResultBean) bean);
        return Unit.INSTANCE;
    }
}
