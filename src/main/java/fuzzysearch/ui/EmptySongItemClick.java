/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, passes it to the empty
 * onSongItemClick() and returns Unit.INSTANCE. HotSongItem makes the shared instance its row
 * action when defaults bit 4 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default song row click handler that does nothing.
final class EmptySongItemClick extends Lambda implements Function1 {
    public static final EmptySongItemClick instance = new EmptySongItemClick();

    EmptySongItemClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongItemClick((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongItemClick(HotSongBean it) {
    }
}
