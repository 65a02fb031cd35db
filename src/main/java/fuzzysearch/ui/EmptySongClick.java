package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;

import ns.Unit;

import zs.Function1;

// Default song click handler that does nothing.
final class EmptySongClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by SearchRankContent when defaults bit 0x4 is set.
     */
    public static final EmptySongClick instance = new EmptySongClick();

    EmptySongClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onSongClick((HotSongBean) p1);
        return Unit.a;
    }

    public final void onSongClick(HotSongBean it) {
    }
}
