/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, passes it to the empty
 * onSongDetailClick() and returns Unit.INSTANCE. HotSongItem makes the shared instance its
 * choose-button action when defaults bit 8 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default choose-song button handler that does nothing.
final class EmptySongDetailClick extends Lambda implements Function1 {
    public static final EmptySongDetailClick instance = new EmptySongDetailClick();

    EmptySongDetailClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongDetailClick((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongDetailClick(HotSongBean it) {
    }
}
