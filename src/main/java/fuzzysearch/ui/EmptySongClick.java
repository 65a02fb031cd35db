/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, passes it to the empty
 * onSongClick() and returns Unit.INSTANCE. SearchRankContent substitutes the shared instance when
 * defaults bit 4 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default song click handler that does nothing.
final class EmptySongClick extends Lambda implements Function1 {
    public static final EmptySongClick instance = new EmptySongClick();

    EmptySongClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongClick((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongClick(HotSongBean it) {
    }
}
