package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;

import ns.Unit;

import zs.Function1;

// Default second song handler that does nothing.
final class EmptySongLongClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by SearchRankContent when defaults bit 0x8 is set.
     */
    public static final EmptySongLongClick instance = new EmptySongLongClick();

    EmptySongLongClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onSongLongClick((HotSongBean) p1);
        return Unit.a;
    }

    public final void onSongLongClick(HotSongBean it) {
    }
}
