package fuzzysearch.ui;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import ns.b0_2;

import zs.l_2;

/**
 * Default `onItemClick` for `FuzzySearchContent`, so clicking a result does nothing. One shared
 * `INSTANCE` is passed on every defaulted call.
 */
final class EmptyResultClick extends r_2 implements l_2 {
    public static final EmptyResultClick INSTANCE = new EmptyResultClick();

    EmptyResultClick() {
        super(1);
    }

    public final void invoke(FuzzySearchResultBean it) {
        q_2.g(it, "it");
    }

    @Override
    public Object invoke(Object bean) {
        invoke((FuzzySearchResultBean) bean);
        return b0_2.a;
    }
}
