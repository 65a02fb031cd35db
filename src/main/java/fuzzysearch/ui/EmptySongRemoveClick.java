/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, passes it to the empty
 * onSongRemove() and returns Unit.INSTANCE. HotSongSinglePage uses it when defaults bit 4 is set
 * and gives it to every HotSongItem.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default choose-song handler for the song page that does nothing.
final class EmptySongRemoveClick extends Lambda implements Function1 {
    public static final EmptySongRemoveClick instance = new EmptySongRemoveClick();

    EmptySongRemoveClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongRemove((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongRemove(HotSongBean it) {
    }
}
