package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;

import ns.Unit;

import zs.Function1;

// Default choose-song handler for the song page that does nothing.
final class EmptySongRemoveClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by HotSongSinglePage as the choose-song handler when
     * defaults bit 4 is set.
     */
    public static final EmptySongRemoveClick instance = new EmptySongRemoveClick();

    EmptySongRemoveClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onSongRemove((HotSongBean) p1);
        return Unit.a;
    }

    public final void onSongRemove(HotSongBean it) {
    }
}
