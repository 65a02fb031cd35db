package fuzzysearch.ui;

import at.r_2;

import com.quavovo.hsing.model.HotSongBean;

import ns.Unit;

import zs.Function1;

// Default choose-song button handler that does nothing.
final class EmptySongDetailClick extends r_2 implements Function1 {
    /**
     * This single shared instance is used by HotSongItem for the choose-song text when defaults
     * bit 8 is set.
     */
    public static final EmptySongDetailClick instance = new EmptySongDetailClick();

    EmptySongDetailClick() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        onSongDetailClick((HotSongBean) p1);
        return Unit.a;
    }

    public final void onSongDetailClick(HotSongBean it) {
    }
}
