/*
 * One-argument no-op: invoke() casts its argument to HotSongBean, hands it to the empty
 * onSongAdd() and returns Unit.INSTANCE. HotSongSinglePage uses the shared instance when defaults
 * bit 2 is set.
 */
package fuzzysearch.ui;

import kotlin.jvm.internal.Lambda;

import com.quavovo.hsing.model.HotSongBean;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Default song row handler for the song page that does nothing.
final class EmptySongAddClick extends Lambda implements Function1 {
    public static final EmptySongAddClick instance = new EmptySongAddClick();

    EmptySongAddClick() {
        super(1);
    }

    @Override
    public Object invoke(Object song) {
        onSongAdd((HotSongBean) song);
        return Unit.INSTANCE;
    }

    public final void onSongAdd(HotSongBean it) {
    }
}
