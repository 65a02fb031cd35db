/*
 * Turns a function over list elements into a function over int positions. invoke(index) looks up
 * list.get(index) and hands that element to the wrapped function, returning its result.
 */
package com.quavovo.hsing.function.personal.ui.rank_record;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemMapper extends Lambda implements Function1 {
    final Function1 function;
    final List list;

    public IndexedItemMapper(Function1 function1, List list) {
        super(1);
        this.function = function1;
        this.list = list;
    }

    public final Object invoke(int index) {
        return function.invoke(list.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }
}
