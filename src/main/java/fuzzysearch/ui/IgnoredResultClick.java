package fuzzysearch.ui;

import at.q_2;
import at.r_2;

import com.quavovo.hsing.model.FuzzySearchResultBean;

import ns.b0_2;

import zs.l_2;

/**
 * Default `onItemClick` for `FuzzySearchResultItem`, so the click is dropped. One shared
 * `INSTANCE` serves every defaulted call.
 */
final class IgnoredResultClick extends r_2 implements l_2 {
    public static final IgnoredResultClick INSTANCE = new IgnoredResultClick();

    IgnoredResultClick() {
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
