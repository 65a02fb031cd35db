package recentplay;

import at.r_2;

import r0.a0_2;
import r0.b0_2;

import zs.l_2;

/**
 * Effect body. It does nothing on start and returns a handle whose dispose calls onShow.
 */
final class DisposableEffectLambda extends r_2<a0_2> implements l_2<b0_2, a0_2> {
    final zs.a_2<ns.b0_2> $onShow;

    DisposableEffectLambda(zs.a_2<ns.b0_2> onShow) {
        super(1);
        this.$onShow = onShow;
    }

    @Override
    public final a0_2 invoke(b0_2 $this$DisposableEffect) {
        zs.a_2<ns.b0_2> onShow = $onShow;
        return new DisposeCallback(onShow);
    }
}
