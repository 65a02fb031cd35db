package recentplay;

import at.r_2;

import f0.p0_2;

final class ProgressFractionLambda extends r_2<Float> implements zs.a_2<Float> {
    final p0_2 $scrollState;

    ProgressFractionLambda(p0_2 scrollState) {
        super(0);
        this.$scrollState = scrollState;
    }

    @Override
    public final Float invoke() {
        // Ratio of the two scroll values, with 0 when the divisor is 0, so the thumb offset never
        // becomes infinite or NaN. For example, 150 / 300 gives 0.5.
        return $scrollState.i() != 0 ? (float) $scrollState.j() / $scrollState.i() : 0.0F;
    }
}
