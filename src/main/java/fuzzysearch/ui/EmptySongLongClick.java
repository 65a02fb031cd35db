/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, passes it to the empty
 * onSongLongClick() and returns Unit.INSTANCE. SearchRankContent uses it for onSongLongClick when
 * defaults bit 8 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default second song handler that does nothing.
final class EmptySongLongClick extends Lambda implements Function1 {
    public static final EmptySongLongClick instance = new EmptySongLongClick();

    EmptySongLongClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongLongClick((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongLongClick(HotSongBean it) {
    }
}
